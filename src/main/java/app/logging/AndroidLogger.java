/*
 * Sends each Logger call to the android.util.Log method of the same level. The tag is passed
 * unchanged, and a throwable is passed where one is given. A null message is replaced by the
 * literal text "null" before it reaches Log.
 */
package app.logging;

public class AndroidLogger implements Logger {
    @Override
    public void debug(String tag, String message) {
        android.util.Log.d(tag, (message == null ? "null" : message));
    }

    @Override
    public void warn(String tag, String message) {
        android.util.Log.w(tag, (message == null ? "null" : message));
    }

    @Override
    public void errorWithThrowable(String tag, String message, Throwable throwable) {
        // Both error variants use Log.e and differ only in whether a throwable is passed.
        android.util.Log.e(tag, (message == null ? "null" : message), throwable);
    }

    @Override
    public void info(String tag, String message) {
        android.util.Log.i(tag, (message == null ? "null" : message));
    }

    @Override
    public void error(String tag, String message) {
        android.util.Log.e(tag, (message == null ? "null" : message));
    }

    @Override
    public void debugWithThrowable(String tag, String message, Throwable throwable) {
        android.util.Log.d(tag, (message == null ? "null" : message), throwable);
    }
}
