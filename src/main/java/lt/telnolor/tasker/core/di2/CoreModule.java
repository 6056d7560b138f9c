/*
 * Declares Dagger provider methods for logging. The ScreenLogger, TaskLogger, file and combined
 * loggers wrap a Logger they receive as a parameter rather than creating one. Methods marked
 * @Singleton build their object at most once per component of that scope; the others build a new
 * object on every request.
 */
package lt.telnolor.tasker.core.di2;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

import app.logging.AndroidLogger;
import app.logging.AsyncLogger;
import app.logging.ConsoleLogger;
import app.logging.FileLogger;
import app.logging.Logger;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Core logging bindings: the Android and console loggers, the file logger under the storage's
 * logs directory, and the screen and task loggers built on top of a Logger. The executor-backed
 * logger hands its calls to a background thread.
 */
@Module
public class CoreModule {

    @Provides
    @Singleton
    public Logger provideLogger() {
        return new AndroidLogger();
    }

    /**
     * Unscoped: a new ConsoleLogger is made for each request.
     */
    @Provides
    public Logger provideSecondaryLogger() {
        return new ConsoleLogger();
    }

    /**
     * Wraps whichever Logger is injected; being unscoped, each injection gets its own
     * ScreenLogger.
     */
    @Provides
    public ScreenLogger provideScreenLogger(Logger logger) {
        return new ScreenLogger(logger);
    }

    /**
     * Like the screen logger, a fresh TaskLogger wraps the injected Logger on each request.
     */
    @Provides
    public TaskLogger provideTaskLogger(Logger logger) {
        return new TaskLogger(logger);
    }

    // Lines go to the given logger and are also appended to the day's log file in the logs
    // directory (FileLogWriter names the files by day).
    @Provides
    @Singleton
    public Logger provideStorageLogger(Logger logger, Storage storage) {
        // getLogsDir() is called only here, once each time this singleton is built.
        return new FileLogger(logger, storage.getLogsDir());
    }

    /**
     * Unlike the other wrappers, it takes no parameter and builds its own AndroidLogger, separate
     * from the one provideLogger returns.
     */
    @Provides
    @Singleton
    public Logger provideAsyncLogger() {
        return new AsyncLogger(new AndroidLogger());
    }

    // Every call goes to the primary logger first, then to the secondary one.
    @Provides
    public Logger provideCombinedLogger(final Logger primary, final Logger secondary) {
        // Each method forwards the same arguments to primary, then to secondary. If primary
        // throws, secondary does not receive that message.
        return new Logger() {
            @Override
            public void debug(String tag, String msg) {
                primary.debug(tag, msg);
                secondary.debug(tag, msg);
            }

            @Override
            public void warn(String tag, String msg) {
                primary.warn(tag, msg);
                secondary.warn(tag, msg);
            }

            @Override
            public void errorWithThrowable(String tag, String msg, Throwable throwable) {
                primary.errorWithThrowable(tag, msg, throwable);
                secondary.errorWithThrowable(tag, msg, throwable);
            }

            @Override
            public void info(String tag, String msg) {
                primary.info(tag, msg);
                secondary.info(tag, msg);
            }

            @Override
            public void error(String tag, String msg) {
                primary.error(tag, msg);
                secondary.error(tag, msg);
            }

            @Override
            public void debugWithThrowable(String tag, String msg, Throwable throwable) {
                primary.debugWithThrowable(tag, msg, throwable);
                secondary.debugWithThrowable(tag, msg, throwable);
            }
        };
    }
}
