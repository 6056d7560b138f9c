/*
 * Background for the text input that draws only a bottom line. The line uses the accent color when
 * focused and the secondary text color otherwise.
 */
package com.talsano.surveys.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;

public class TextInputDrawable extends StateListDrawable {

    public TextInputDrawable(Context context, ColorScheme colorScheme) {
        // The focused entry comes first, since the empty set matches every state.
        addState(new int[]{android.R.attr.state_focused}, createUnderlineDrawable(context, colorScheme.accent));
        addState(new int[]{}, createUnderlineDrawable(context, colorScheme.textSecondary));
    }

    private Drawable createUnderlineDrawable(Context context, @ColorInt int color) {
        GradientDrawable selectedDrawable = new GradientDrawable();
        // Despite its name, radius is the stroke width in pixels.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.talsano_input_underline_width);
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setStroke(radius, color);
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{selectedDrawable});
        // The negative insets push the layer out by this many pixels on the left, top and right,
        // so those sides of the stroke fall outside the bounds. For example, a width of 4 moves
        // those three edges 4 pixels outward.
        int width = context.getResources().getDimensionPixelSize(R.dimen.talsano_input_counter_width);
        // the bottom edge is left without inset so the stroke shows as an underline
        drawable.setLayerInset(0, -width, -width, -width, 0);
        return drawable;
    }
}
