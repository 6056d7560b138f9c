package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import javax.net.ssl.X509TrustManager;
import app.annotations.c;

/**
 * Supplies an X509TrustManager through AppModule.provideTrustManager, built from a TrustConfig.
 */
public final class TrustManagerFactory implements g_2<X509TrustManager> {
  private final AppModule module;

  private final c<TrustConfig> configProvider;

  public TrustManagerFactory(AppModule module, c<TrustConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static TrustManagerFactory create(AppModule module,
      c<TrustConfig> configProvider) {
    return new TrustManagerFactory(module, configProvider);
  }

  public static X509TrustManager provideTrustManager(AppModule module, TrustConfig config) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(module.provideTrustManager(config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public X509TrustManager get() {
    // The TrustConfig is read from its provider every time a trust manager is requested.
    return provideTrustManager(module, configProvider.get());
  }
}
