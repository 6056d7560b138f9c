/*
 * Common logging contract with four levels, plus throwable variants for error and debug; the
 * prefix constants mark the level in text output.
 */
package app.logging;

public interface Logger {

    public static final String TAG_DEBUG = "D/";
    public static final String TAG_INFO = "I/";
    public static final String TAG_WARN = "W/";
    public static final String TAG_ERROR = "E/";

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void errorWithThrowable(String tag, String msg, Throwable throwable);

    void info(String tag, String msg);

    void error(String tag, String msg);

    void debugWithThrowable(String tag, String msg, Throwable throwable);
}
