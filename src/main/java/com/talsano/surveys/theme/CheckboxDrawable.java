/*
 * Base for checkbox images that switch on the checked state. When checked, the subclass's icon is
 * tinted with the accent color; otherwise a shared empty-box icon is tinted with the primary
 * background color.
 */
package com.talsano.surveys.theme;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;

abstract class CheckboxDrawable extends StateListDrawable {
    CheckboxDrawable(Context context, ColorScheme colorScheme, @DrawableRes int drawable) {
        Drawable checkedDrawable = ContextCompat.getDrawable(context, drawable);
        // SRC_ATOP keeps the icon's shape and paints the color only over its visible pixels.
        checkedDrawable.setColorFilter(colorScheme.accent, PorterDuff.Mode.SRC_ATOP);

        Drawable nonCheckedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_empty);
        nonCheckedDrawable.setColorFilter(colorScheme.bgPrimary, PorterDuff.Mode.SRC_ATOP);

        // The checked entry goes first because the empty state set matches every state.
        addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        addState(new int[]{}, nonCheckedDrawable);
    }
}
