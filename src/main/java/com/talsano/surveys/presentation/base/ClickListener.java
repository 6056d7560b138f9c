package com.talsano.surveys.presentation.base;

import android.view.View;

/**
 * Click listener of the survey views.
 */
public abstract class ClickListener implements View.OnClickListener {

    public abstract void handleClick(View v);

    @Override
    public void onClick(View v) {
        // Every click is passed on to handleClick unchanged.
        handleClick(v);
    }
}
