/*
 * Picks the button background for the running Android version. It returns the ripple drawable from
 * Lollipop on, and otherwise the state-list drawable that changes color when pressed.
 */
package com.talsano.surveys.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.talsano.surveys.model.ColorScheme;

public class ThemedDrawableFactory {

    public static Drawable create(Context context, ColorScheme colorScheme) {
        // RippleDrawable is only available from Lollipop on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleButtonDrawable(context, colorScheme);
        } else {
            return new ButtonBackgroundDrawable(context, colorScheme);
        }
    }

}
