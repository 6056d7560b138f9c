/*
 * Dagger-style factory that yields Storage by pulling a StorageConfig from its provider and
 * passing it to ConfigModule.provideStorage, rejecting a null result. The static create and
 * provideStorage methods let generated code build the factory or run the provision without an
 * instance.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.storage.local.Storage;
import storage.query.StorageConfig;

public final class ConfigFactory implements Factory<Storage> {
  private final ConfigModule configModule;

  private final Provider<StorageConfig> storageConfigProvider;

  public ConfigFactory(ConfigModule configModule,
      Provider<StorageConfig> storageConfigProvider) {
    this.configModule = configModule;
    this.storageConfigProvider = storageConfigProvider;
  }

  @Override
  public Storage get() {
    // The config provider is queried on every call and nothing is cached here, so any scoping has
    // to wrap this factory.
    return provideStorage(configModule, storageConfigProvider.get());
  }

  public static ConfigFactory create(ConfigModule configModule,
      Provider<StorageConfig> storageConfigProvider) {
    return new ConfigFactory(configModule, storageConfigProvider);
  }

  public static Storage provideStorage(ConfigModule configModule, StorageConfig storageConfig) {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        configModule.provideStorage(storageConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
