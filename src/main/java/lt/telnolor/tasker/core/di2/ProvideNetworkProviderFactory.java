/*
 * Turns an ApiFactory into a NetworkProvider. get() pulls the ApiFactory from its provider and
 * calls NetworkModule.provideNetworkProvider, rejecting a null result.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.sync2.NetworkProvider;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;

/**
 * Factory for NetworkProvider. NetworkModule.provideNetworkProvider builds it from an ApiFactory.
 */
public final class ProvideNetworkProviderFactory implements Factory<NetworkProvider> {
  private final NetworkModule module;

  /**
   * This provider is read only inside get(), not in the constructor, so building this factory does
   * not create an ApiFactory.
   */
  private final Provider<ApiFactory> apiFactoryProvider;

  public ProvideNetworkProviderFactory(NetworkModule module, Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  public static ProvideNetworkProviderFactory create(NetworkModule module,
      Provider<ApiFactory> apiFactoryProvider) {
    return new ProvideNetworkProviderFactory(module, apiFactoryProvider);
  }

  public static NetworkProvider provideNetworkProvider(NetworkModule instance, ApiFactory apiFactory) {
    // A null return throws.
    return Preconditions.checkNotNull(instance.provideNetworkProvider(apiFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call runs the module method again, since this class stores no NetworkProvider it has
   * produced.
   */
  @Override
  public NetworkProvider get() {
    return provideNetworkProvider(module, apiFactoryProvider.get());
  }
}
