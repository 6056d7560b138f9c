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
    private final Provider<DelegatingLogger> helperProvider;
    private final Provider<SchedulerProvider> configProvider;

    public Md5VerifierFactory(AppModule module, Provider<DelegatingLogger> helper, Provider<SchedulerProvider> config) {
        this.module = module;
        this.helperProvider = helper;
        this.configProvider = config;
    }

    @Override
    public Md5Verifier get() {
        // Both providers are asked on every call; reuse of the result depends on the binding's
        // scope.
        return provideMd5Verifier(module,
                helperProvider.get(),
                configProvider.get());
    }

    public static Md5VerifierFactory create(AppModule module, Provider<DelegatingLogger> helper, Provider<SchedulerProvider> config) {
        return new Md5VerifierFactory(module, helper, config);
    }

    /**
     * The Md5Verifier comes from the module's provideMd5Verifier method; a null return throws
     * instead of being injected.
     */
    public static Md5Verifier provideMd5Verifier(AppModule module, DelegatingLogger helper, SchedulerProvider config) {
        return Preconditions.checkNotNull(module.provideMd5Verifier(helper, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
