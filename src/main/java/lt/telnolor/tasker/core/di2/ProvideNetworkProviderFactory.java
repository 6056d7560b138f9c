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

  private final Provider<ApiFactory> provider;

  public ProvideNetworkProviderFactory(NetworkModule module, Provider<ApiFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideNetworkProviderFactory create(NetworkModule module,
      Provider<ApiFactory> provider) {
    return new ProvideNetworkProviderFactory(module, provider);
  }

  public static NetworkProvider provideNetworkProvider(NetworkModule instance, ApiFactory result) {
    // A null return throws.
    return Preconditions.checkNotNull(instance.provideNetworkProvider(result), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkProvider get() {
    // The ApiFactory provider is resolved on each call before delegating to the module.
    return provideNetworkProvider(module, provider.get());
  }
}
