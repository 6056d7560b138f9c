/*
 * Logs a ContentValues at warn level with one call per key, each line holding the key and its
 * value separated by a colon and a run of spaces.
 */
package app.logging;

import android.content.ContentValues;

/**
 * Prints content values to the log.
 */

public class ContentValuesLogger {

    private static final String TAG = "f";

    public static void logContentValues(Logger logger, ContentValues contentValues) {
        for (String keyName : contentValues.keySet()) {
            Object value = contentValues.get(keyName);
            logger.warn(TAG, String.format("%s:             %s", keyName, value));
        }
    }
}
