/*
 * Button background for devices without ripple support. It draws a rounded rectangle in the accent
 * color that switches to the secondary background color while pressed.
 */
package com.talsano.surveys.theme;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;

public class ButtonBackgroundDrawable extends StateListDrawable {

    public ButtonBackgroundDrawable(Context context, ColorScheme colorScheme) {
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setColor(colorScheme.bgSecondary);
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.talsano_button_radius));

        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setColor(colorScheme.accent);
        defaultDrawable.setShape(GradientDrawable.RECTANGLE);
        defaultDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.talsano_button_radius));

        // State sets are matched in the order they were added. The pressed entry must come before
        // the empty set, which matches every state and would otherwise always win.
        addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        addState(new int[]{}, defaultDrawable);
    }
}
