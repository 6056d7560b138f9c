/*
 * A checkbox image that uses a checkmark icon for the checked state, tinted by the base class, and
 * the shared empty box otherwise.
 */
package com.talsano.surveys.theme;

import android.content.Context;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;

public class CheckmarkCheckboxDrawable extends CheckboxDrawable {

    public CheckmarkCheckboxDrawable(Context context, ColorScheme colorScheme) {
        super(context, colorScheme, R.drawable.ic_checkbox_checkmark);
    }
}
