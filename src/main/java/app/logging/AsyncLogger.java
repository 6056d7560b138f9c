/*
 * Wraps another Logger so that each call is queued as a task on a private single-thread executor
 * and returns at once. The task later makes the same call on the delegate with the same arguments.
 * Because the executor has one worker, calls reach the delegate one at a time, in the order they
 * were made, and never on the caller's thread.
 */
package app.logging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncLogger implements Logger {
    private Logger delegate;
    private ExecutorService executor;

    public AsyncLogger(Logger delegate) {
        this.delegate = delegate;
        // With a single worker thread the tasks run in sequence, so the delegate never gets
        // concurrent calls through this wrapper.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void debug(final String tag, final String message) {
        // The parameters are final so the anonymous Runnable can capture them. An exception thrown
        // by the delegate stays on the worker thread and never reaches this caller.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.debug(tag, message);
            }
        });
    }

    @Override
    public void warn(final String tag, final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.warn(tag, message);
            }
        });
    }

    @Override
    public void errorWithThrowable(final String tag, final String message, final Throwable throwable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The throwable is passed on here together with tag and message to the delegate.
                delegate.errorWithThrowable(tag, message, throwable);
            }
        });
    }

    @Override
    public void info(final String tag, final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.info(tag, message);
            }
        });
    }

    @Override
    public void error(final String tag, final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.error(tag, message);
            }
        });
    }

    @Override
    public void debugWithThrowable(final String tag, final String message, final Throwable throwable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.debugWithThrowable(tag, message, throwable);
            }
        });
    }
}
