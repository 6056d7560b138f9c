/*
 * Color list for checkable or selectable views: the accent color when checked or selected, and the
 * secondary text color otherwise. Entries are matched in order, so the empty state set must stay
 * last.
 */
package com.talsano.surveys.theme;

import android.content.res.ColorStateList;

import com.talsano.surveys.model.ColorScheme;

public class ThemedColorStateList extends ColorStateList {

    public ThemedColorStateList(ColorScheme colorScheme) {
        super(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        colorScheme.accent,
                        colorScheme.accent,
                        colorScheme.textSecondary}
        );
    }
}
