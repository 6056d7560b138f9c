/*
 * Implements every Logger method with an empty body, so all messages and throwables passed to it
 * are discarded and nothing is written.
 */
package app.logging;

/**
 * Does nothing.
 */
public class NoOpLogger implements Logger {
    @Override
    public void debug(String tag, String message) {

    }

    @Override
    public void warn(String tag, String message) {

    }

    @Override
    public void errorWithThrowable(String tag, String message, Throwable throwable) {

    }

    @Override
    public void info(String tag, String message) {

    }

    @Override
    public void error(String tag, String message) {

    }

    @Override
    public void debugWithThrowable(String tag, String message, Throwable throwable) {

    }
}
