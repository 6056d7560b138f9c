/*
 * The same checkbox behavior as the base class, using a circle icon for the checked state.
 */
package com.talsano.surveys.theme;

import android.content.Context;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;

public class CircleCheckboxDrawable extends CheckboxDrawable {

    public CircleCheckboxDrawable(Context context, ColorScheme colorScheme) {
        super(context, colorScheme, R.drawable.ic_checkbox_circle);
    }
}
