package com.talsano.surveys.presentation.base;

import android.content.Context;

/**
 * Tells the user why an answer cannot be submitted.
 */
public interface ErrorNotifier {

    /**
     * The context is needed to show the message, e.g. as a toast.
     */
    void showError(Context context, String message);
}
