/*
 * Supplies a ScreenLogger by handing the Logger from loggerProvider to
 * CoreModule.provideScreenLogger and rejecting a null result.
 */
package lt.telnolor.tasker.core.di2;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;

/**
 * Supplies a ScreenLogger from CoreModule, wrapping the Logger taken from loggerProvider. Every
 * get() call runs the module method again.
 */
public final class ScreenLoggerFactory implements Factory<ScreenLogger> {
    private final CoreModule module;

    /**
     * Read in get(), not at construction, so the Logger is not requested until a ScreenLogger is
     * needed.
     */
    private final Provider<Logger> loggerProvider;

    public ScreenLoggerFactory(CoreModule module, Provider<Logger> loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    public static ScreenLoggerFactory create(CoreModule module, Provider<Logger> loggerProvider) {
        return new ScreenLoggerFactory(module, loggerProvider);
    }

    public static ScreenLogger provideScreenLogger(CoreModule module, Logger logger) {
        // A null from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideScreenLogger(logger), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScreenLogger get() {
        // The provider is asked again on each call.
        return provideScreenLogger(module, loggerProvider.get());
    }

}
