/*
 * Logger that writes to Android's Log under the tag TalsanoSdk, or does nothing when constructed
 * with enabled set to false. Verbose messages go to Log.v, and errors go to Log.e with the
 * throwable's stack trace.
 */
package com.talsano.surveys.support;

import android.util.Log;

public class AndroidLogger implements Logger {

    private static final String TAG = "TalsanoSdk";

    private boolean enabled;

    public AndroidLogger(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void logVerbose(String message) {
        if (!enabled) {
            return;
        }

        Log.v(TAG, message);
    }

    @Override
    public void logError(Throwable exception) {
        if (!enabled) {
            return;
        }

        Log.e(TAG, "Talsano Sdk Exception: ", exception);
    }
}
