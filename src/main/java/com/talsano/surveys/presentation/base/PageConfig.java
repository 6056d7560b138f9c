package com.talsano.surveys.presentation.base;

import androidx.annotation.Nullable;

import com.talsano.surveys.model.ColorScheme;

/**
 * Settings shared by every page of one survey: its colors and the label of the submit button.
 */
public class PageConfig {

    @Nullable
    public final ColorScheme colorScheme;

    @Nullable
    public final String submitText;

    /**
     * Either value may be null; a null scheme leaves every page in default colors.
     */
    public PageConfig(@Nullable ColorScheme colorScheme, @Nullable String submitText) {
        this.colorScheme = colorScheme;
        this.submitText = submitText;
    }
}
