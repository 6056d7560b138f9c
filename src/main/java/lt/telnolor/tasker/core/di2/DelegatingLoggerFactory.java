/*
 * Dagger factory for DelegatingLogger. Each get fetches the Logger from its provider and hands it,
 * with the held LoggingModule, to proxyProvideDelegatingLogger. That method calls the module and
 * throws a NullPointerException if the module returns null. Nothing is cached here, so every get
 * goes through the module again.
 */
package lt.telnolor.tasker.core.di2;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Supplies DelegatingLogger from LoggingModule.provideDelegatingLogger, wrapping the core Logger.
 */
public final class DelegatingLoggerFactory implements Factory<DelegatingLogger>
{
    private final LoggingModule module;
    /**
     * Asked for a Logger on each get, not at construction.
     */
    private final Provider<Logger> loggerProvider;

    public DelegatingLoggerFactory(LoggingModule module, Provider<Logger> loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    public static DelegatingLoggerFactory create(LoggingModule module, Provider<Logger> loggerProvider){
        return new DelegatingLoggerFactory(module, loggerProvider);
    }

    public static DelegatingLogger proxyProvideDelegatingLogger(LoggingModule instance, Logger logger) {
        return Preconditions.checkNotNull(instance.provideDelegatingLogger(logger),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DelegatingLogger get()
    {
        return proxyProvideDelegatingLogger(this.module, this.loggerProvider.get());
    }
}
