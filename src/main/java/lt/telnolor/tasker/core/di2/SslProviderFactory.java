/*
 * Hands out an SslProvider by calling AppModule on every get(), with nothing cached. The static
 * proxy method is the only place the module is called, so get() and any direct caller both pass
 * through its null check.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SslProvider from AppModule.provideSslProvider; it has no dependencies.
 */
public final class SslProviderFactory implements Factory<SslProvider>
{
    private final AppModule module;

    public SslProviderFactory(AppModule module) {
        this.module = module;
    }

    public static SslProviderFactory create(AppModule module){
        return new SslProviderFactory(module);
    }

    /**
     * A null SslProvider from the module triggers a NullPointerException.
     */
    public static SslProvider proxyProvideSslProvider(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideSslProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SslProvider get()
    {
        return proxyProvideSslProvider(this.module);
    }
}
