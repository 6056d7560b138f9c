/*
 * Static logging helpers. The Crashlytics calls catch IllegalStateException, so a Crashlytics that
 * isn't ready does not throw into the caller. The untagged debug, info and verbose methods drop
 * null messages and pass the rest under the default tag "Tasker" to their tagged counterparts.
 * logBundle and logCursor also route through tagged methods.
 */
package lt.telnolor.tasker.core.utils.logging;

import android.database.Cursor;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Set;

public class TaskLog {
    private static final String TAG = "Tasker";

    /**
     * Only the message is passed to Crashlytics; level and tag do not reach it.
     */
    public static void logToCrashlytics(Integer level, String tag, String message) {
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (IllegalStateException e) {
            // ignored when Crashlytics is not initialized
        }
    }

    public static void setLogLevel(int logLevel) {
    }

    /**
     * Records the throwable in Firebase Crashlytics, if it is initialized
     */
    public static void recordException(final Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (IllegalStateException e) {
            // ignored when Crashlytics is not initialized
        }
    }

    /**
     * Keeps the last dot-separated segment of each tag and joins the two with a dot, using "-" for
     * a null tag. For example, ("a.b.Sync", null) gives "Sync.-". Because split drops trailing
     * empty strings, "x." yields "x". A tag made only of dots yields an empty array, so it also
     * becomes "-".
     */
    private static final String combineTags(String tag1, String tag2) {
        String tag1short = "-";
        String tag2short = "-";

        if (tag1 != null) {
            String[] tag1tokens = tag1.split("\\.");
            if (tag1tokens.length > 0) {
                tag1short = tag1tokens[tag1tokens.length - 1];
            }
        }

        if (tag2 != null) {
            String[] tag2tokens = tag2.split("\\.");
            if (tag2tokens.length > 0) {
                tag2short = tag2tokens[tag2tokens.length - 1];
            }
        }

        return tag1short + "." + tag2short;
    }

    public static void verbose(String message) {
        // Null messages are dropped here, before any tag is applied.
        if (message == null) {
            return;
        }
        verboseTagged(TAG, message);
    }

    public static void trace(String message) {
    }

    public static void verboseTagged(String tag, String message) {
    }

    public static void debug(String message) {
        if (message == null) {
            return;
        }
        debugTagged(TAG, message);
    }

    public static void debugTagged(String tag, String message) {
    }

    public static void notice(String message) {
    }

    public static void info(String message) {
        if (message == null) {
            return;
        }
        infoTagged(TAG, message);
    }

    public static void infoTagged(String tag, String message) {
    }

    public static void warning(String message) {
    }

    public static void warningTagged(String tag, String message) {
    }

    public static void errorWithException(String tag, String message, Throwable e) {
    }

    public static void errorTagged(String tag, String message, Throwable e) {
    }

    public static void logSeparator() {
    }

    /**
     * Each value is logged on its own line through debugTagged. Keys are not included, and a null
     * value prints as the word null.
     */
    public static void logBundle(String tag, Bundle bundle) {
        if (bundle == null) {
            debugTagged(tag, "provided data is null");
            return;
        }
        final Set<String> keys = bundle.keySet();
        for (final String k : keys) {
            Object v = bundle.get(k);
            debugTagged(tag, v == null ? "null" : v.toString());
        }
    }

    public static void logCursor(Cursor cursor) {
        // The untagged variant uses the fixed tag "CURSOR: ".
        logCursorTagged("CURSOR: ", cursor);
    }

    public static void logCursorTagged(String tag, Cursor cursor) {
    }

}
