package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SslProvider from AppModule.provideUserTrustSsl; it has no dependencies.
 */
public final class TimeProviderFactory implements Factory<SslProvider>
{
    private final AppModule module;

    public TimeProviderFactory(AppModule module) {
        this.module = module;
    }

    public static TimeProviderFactory create(AppModule module){
        return new TimeProviderFactory(module);
    }

    /**
     * A null SslProvider from the module triggers a NullPointerException.
     */
    public static SslProvider proxyProvideTimeProvider(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideUserTrustSsl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SslProvider get()
    {
        return proxyProvideTimeProvider(this.module);
    }
}
