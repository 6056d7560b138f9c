/*
 * Parses label text to an int and logs bad input instead of throwing.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.util.Log;

import lt.telnolor.tasker.core.utils.logging.TaskLog;

public class IntegerTextParser {
    private static final String TAG = "e";

    public int parseValue(CharSequence text) {
        return parseValueOr(text, "");
    }

    /**
     * Any exception, from null or from text such as "12a", is logged together with info and yields
     * 0, which cannot be told apart from a parsed zero.
     */
    public int parseValueOr(CharSequence text, String info) {
        int result = 0;
        try {
            result = Integer.parseInt(text.toString());
        } catch (Exception e) {
            e.printStackTrace();
            TaskLog.logToCrashlytics(Log.WARN,
                    TAG,
                    "provided text: " + text + " exception info: " + info
            );
        }
        return result;
    }
}
