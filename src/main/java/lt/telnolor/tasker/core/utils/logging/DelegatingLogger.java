/*
 * Wraps another Logger and passes each call on to it with the same tag, message and throwable. A
 * subclass that overrides one level still has the other levels reach the wrapped logger.
 */
package lt.telnolor.tasker.core.utils.logging;

import lt.telnolor.tasker.core.utils.Preconditions;

import app.logging.Logger;

public class DelegatingLogger implements Logger {
    private Logger delegate;

    public DelegatingLogger(Logger logger) {
        // The logger goes through Preconditions.checkNotNull before it is stored, and this class
        // never reassigns the field, so every forwarding call reaches the object passed in here.
        Preconditions.checkNotNull(logger);
        this.delegate = logger;
    }

    @Override
    public void debug(String tag, String message) {
        delegate.debug(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        delegate.warn(tag, message);
    }

    @Override
    public void errorWithThrowable(String tag, String message, Throwable e) {
        delegate.errorWithThrowable(tag, message, e);
    }

    @Override
    public void info(String tag, String message) {
        delegate.info(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        delegate.error(tag, message);
    }

    @Override
    public void debugWithThrowable(String tag, String message, Throwable e) {
        delegate.debugWithThrowable(tag, message, e);
    }
}
