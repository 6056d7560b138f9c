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
    private final Provider<SslProvider> clientProvider;

    public SecureSocketFactoryFactory(AppModule module, Provider<SslProvider> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static SecureSocketFactoryFactory create(AppModule module, Provider<SslProvider> clientProvider){
        return new SecureSocketFactoryFactory(module, clientProvider);
    }

    /**
     * A null socket factory from the module triggers a NullPointerException.
     */
    public static SSLSocketFactory proxyProvideSecureSocketFactory(AppModule instance, SslProvider client) {
        return Preconditions.checkNotNull(instance.provideSslSocketFactory(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SSLSocketFactory get()
    {
        // The SslProvider is fetched from its provider on every call.
        return proxyProvideSecureSocketFactory(this.module, this.clientProvider.get());
    }
}
