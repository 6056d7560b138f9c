/*
 * Builds an Md5Verifier from a DelegatingLogger and a SchedulerProvider through
 * AppModule.provideMd5Verifier. get() reads one value from each stored provider and delegates to
 * the static provideMd5Verifier, where the module is called and a null result is rejected with a
 * NullPointerException. The constructor and create take the providers as delegatingLogger and
 * schedulerProvider and store them as delegatingLoggerProvider and schedulerProviderProvider.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.media.Md5Verifier;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Provides the Md5Verifier instance.
 */
public final class Md5VerifierFactory implements Factory<Md5Verifier> {
    /**
     * The logger is resolved before the scheduler provider on each get().
     */
    private final AppModule module;
    /**
     * Source of the DelegatingLogger passed as the module method's first dependency.
     */
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    /**
     * Supplies the SchedulerProvider argument.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public Md5VerifierFactory(AppModule module, Provider<DelegatingLogger> delegatingLogger, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.delegatingLoggerProvider = delegatingLogger;
        this.schedulerProviderProvider = schedulerProvider;
    }

    @Override
    public Md5Verifier get() {
        // Both providers are asked on every call; reuse of the result depends on the binding's
        // scope.
        return provideMd5Verifier(module,
                delegatingLoggerProvider.get(),
                schedulerProviderProvider.get());
    }

    /**
     * Forwards to the constructor; both parameters are providers, not the values themselves.
     */
    public static Md5VerifierFactory create(AppModule module, Provider<DelegatingLogger> delegatingLogger, Provider<SchedulerProvider> schedulerProvider) {
        return new Md5VerifierFactory(module, delegatingLogger, schedulerProvider);
    }

    /**
     * The Md5Verifier comes from the module's provideMd5Verifier method; a null return throws
     * instead of being injected.
     */
    public static Md5Verifier provideMd5Verifier(AppModule module, DelegatingLogger delegatingLogger, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(module.provideMd5Verifier(delegatingLogger, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
