package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import retrofit2.converter.jackson.JacksonConverterFactory;
import app.logging.Logger;

/**
 * Factory for ApiFactory from NetworkModule.provideApiFactory. It takes six dependencies,
 * including the TLS socket factory and trust manager used for network calls.
 */
public final class ProvideApiFactoryFactory implements Factory<ApiFactory> {
  private final NetworkModule module;

  /**
   * Holds a DelegatingLogger provider. It is passed as the module's first argument under the name
   * delegatingLogger.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<JacksonConverterFactory> jacksonFactoryProvider;

  /**
   * Holds the EventBus provider, passed to the module as eventBus.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<X509TrustManager> trustManagerProvider;

  public ProvideApiFactoryFactory(NetworkModule module, Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Logger> loggerProvider, Provider<JacksonConverterFactory> jacksonFactoryProvider,
      Provider<EventBus> eventBusProvider, Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    this.module = module;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.jacksonFactoryProvider = jacksonFactoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  public static ProvideApiFactoryFactory create(NetworkModule module,
      Provider<DelegatingLogger> delegatingLoggerProvider, Provider<Logger> loggerProvider,
      Provider<JacksonConverterFactory> jacksonFactoryProvider,
      Provider<EventBus> eventBusProvider, Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    return new ProvideApiFactoryFactory(module, delegatingLoggerProvider, loggerProvider, jacksonFactoryProvider, eventBusProvider, sslSocketFactoryProvider, trustManagerProvider);
  }

  public static ApiFactory provideApiFactory(NetworkModule instance, DelegatingLogger delegatingLogger,
      Logger logger, JacksonConverterFactory jacksonFactory, EventBus eventBus,
      SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
    // Argument order must match provideApiFactory: DelegatingLogger, Logger, Jackson converter,
    // EventBus, SSLSocketFactory, X509TrustManager. Swapping the two logger-typed arguments would
    // still compile only if their types are compatible, so check the order when editing. A null
    // ApiFactory throws here.
    return Preconditions.checkNotNull(instance.provideApiFactory(delegatingLogger, logger, jacksonFactory, eventBus, sslSocketFactory, trustManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiFactory get() {
    // All six providers are resolved on every get() call, in module-parameter order, before
    // provideApiFactory runs.
    return provideApiFactory(module, delegatingLoggerProvider.get(), loggerProvider.get(), jacksonFactoryProvider.get(), eventBusProvider.get(), sslSocketFactoryProvider.get(), trustManagerProvider.get());
  }
}
