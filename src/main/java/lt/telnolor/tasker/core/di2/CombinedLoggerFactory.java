/*
 * Adapts CoreModule.provideCombinedLogger to Dagger's Factory. get() resolves a primary and a
 * secondary Logger from two providers of the same type and passes them, in that order, to the
 * static provideCombinedLogger. That method returns the module's fan-out Logger after a null
 * check. Which bindings the two providers stand for is decided where the factory is created.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.logging.Logger;

/**
 * Provides the instance that CoreModule builds from two provided ones.
 */
public final class CombinedLoggerFactory implements Factory<Logger> {

    /**
     * The module is held as given; the factory never builds or replaces it.
     */
    private final CoreModule module;
    /**
     * First argument to the module; its logger receives each call before the secondary one.
     */
    private final Provider<Logger> primaryLoggerProvider;
    /**
     * Second argument; resolved after the primary provider.
     */
    private final Provider<Logger> secondaryLoggerProvider;

    public CombinedLoggerFactory(CoreModule module, Provider<Logger> primaryLoggerProvider, Provider<Logger> secondaryLoggerProvider) {
        this.module = module;
        this.primaryLoggerProvider = primaryLoggerProvider;
        this.secondaryLoggerProvider = secondaryLoggerProvider;
    }

    @Override
    public Logger get() {
        // Primary is always resolved before secondary; swapping the two arguments would change
        // which instance the module treats as primary.
        return provideCombinedLogger(module,
                primaryLoggerProvider.get(),
                secondaryLoggerProvider.get());
    }

    /**
     * Both providers have the type Provider<Logger>, so create(module, a, b) and create(module, b,
     * a) both compile, and only the order decides the roles.
     */
    public static CombinedLoggerFactory create(CoreModule module, Provider<Logger> primaryLoggerProvider, Provider<Logger> secondaryLoggerProvider) {
        return new CombinedLoggerFactory(module, primaryLoggerProvider, secondaryLoggerProvider);
    }

    /**
     * Both arguments share the type Logger, so the compiler cannot catch them being passed in the
     * wrong order.
     */
    public static Logger provideCombinedLogger(CoreModule module, Logger primary, Logger secondary) {
        return Preconditions.checkNotNull(module.provideCombinedLogger(primary, secondary),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
