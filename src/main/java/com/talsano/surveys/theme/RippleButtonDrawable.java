/*
 * Button background with a ripple touch effect, for Lollipop and later. The content is a rounded
 * rectangle in the accent color, and the ripple uses the secondary background color. A black mask
 * of the same shape keeps the ripple inside the rounded corners. The helpers are static because
 * their results are passed to the super constructor, before the instance exists.
 */
package com.talsano.surveys.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class RippleButtonDrawable extends RippleDrawable {

    public RippleButtonDrawable(Context context, ColorScheme colorScheme) {
        super(createRippleColor(colorScheme), createContentDrawable(context, colorScheme), createMaskDrawable(context));
    }

    @NonNull
    private static GradientDrawable createBaseShape(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.talsano_button_radius));
        return drawable;
    }

    private static ColorStateList createRippleColor(ColorScheme colorScheme) {
        // A single entry with an empty state set, so the ripple has the same color in every state.
        return new ColorStateList(
                new int[][]{new int[]{}},
                new int[]{colorScheme.bgSecondary}
        );
    }

    private static Drawable createContentDrawable(Context context, ColorScheme colorScheme) {
        GradientDrawable drawable = createBaseShape(context);
        drawable.setColor(colorScheme.accent);
        return drawable;
    }

    private static Drawable createMaskDrawable(Context context) {
        GradientDrawable drawable = createBaseShape(context);
        // Only the mask's alpha matters for clipping, so any opaque color gives the same result.
        drawable.setColor(Color.BLACK);
        return drawable;
    }

}
