package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.net.ssl.X509TrustManager;
import javax.inject.Provider;
/**
 * Supplies an X509TrustManager through AppModule.provideTrustManager, built from a SslProvider.
 */
public final class TrustManagerFactory implements Factory<X509TrustManager> {
  private final AppModule module;

  private final Provider<SslProvider> sslProviderProvider;

  public TrustManagerFactory(AppModule module, Provider<SslProvider> sslProviderProvider) {
    this.module = module;
    this.sslProviderProvider = sslProviderProvider;
  }

  public static TrustManagerFactory create(AppModule module,
      Provider<SslProvider> sslProviderProvider) {
    return new TrustManagerFactory(module, sslProviderProvider);
  }

  public static X509TrustManager provideTrustManager(AppModule module, SslProvider sslProvider) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(module.provideTrustManager(sslProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public X509TrustManager get() {
    // The SslProvider is read from its provider every time a trust manager is requested.
    return provideTrustManager(module, sslProviderProvider.get());
  }
}
