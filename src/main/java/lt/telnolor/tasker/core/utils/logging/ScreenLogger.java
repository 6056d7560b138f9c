/*
 * Turns screen changes, user actions and activity pause and resume events into readable text. Each
 * entry is written at debug level, under the fixed tag "d", to the Logger given at construction.
 */
package lt.telnolor.tasker.core.utils.logging;

import android.app.Activity;

import java.util.Locale;

import app.logging.Logger;

public class ScreenLogger {
    private final static String TAG = "d";
    private final Logger logger;

    public ScreenLogger(Logger logger) {
        this.logger = logger;
    }

    private void log(String logMsg) {
        logger.debug(TAG, logMsg);
    }

    public void logScreen(String name) {
        log("New screen: " + name);
    }

    public void logAction(String action, String title) {
        log(String.format(Locale.US, "action: %s, title: %s", action, title));
    }

    public void logPaused(Class<? extends Activity> activityClass) {
        // getSimpleName drops the package, so a class a.b.MainActivity is logged as "Paused
        // MainActivity".
        log("Paused " + activityClass.getSimpleName());
    }

    public void logResumed(Class<? extends Activity> activityClass) {
        log("Resumed " + activityClass.getSimpleName());
    }
}
