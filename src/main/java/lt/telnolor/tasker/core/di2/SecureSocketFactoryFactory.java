/*
 * Turns an SslProvider into the app module's SSLSocketFactory: get() hands the provider's result,
 * with the stored module, to the static proxy, which calls provideSslSocketFactory. A null from
 * the module ends in a NullPointerException rather than a null factory reaching callers.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

/**
 * Supplies the SSLSocketFactory from AppModule, built from the SslProvider binding.
 */
public final class SecureSocketFactoryFactory implements Factory<SSLSocketFactory>
{
    private final AppModule module;
    /**
     * Read only inside get(), so constructing this factory does not build an SslProvider.
     */
    private final Provider<SslProvider> sslProviderProvider;

    public SecureSocketFactoryFactory(AppModule module, Provider<SslProvider> sslProviderProvider) {
        this.module = module;
        this.sslProviderProvider = sslProviderProvider;
    }

    public static SecureSocketFactoryFactory create(AppModule module, Provider<SslProvider> sslProviderProvider){
        return new SecureSocketFactoryFactory(module, sslProviderProvider);
    }

    public static SSLSocketFactory proxyProvideSecureSocketFactory(AppModule instance, SslProvider sslProvider) {
        return Preconditions.checkNotNull(instance.provideSslSocketFactory(sslProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SSLSocketFactory get()
    {
        // The SslProvider is fetched from its provider on every call.
        return proxyProvideSecureSocketFactory(this.module, this.sslProviderProvider.get());
    }
}
