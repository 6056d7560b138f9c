/*
 * Produces a Logger that CoreModule builds from a base Logger and a Storage. get() resolves both
 * providers, base logger first, and passes them to the static provide method, which rejects a null
 * result. The factory keeps no Logger of its own between calls.
 */
package lt.telnolor.tasker.core.di2;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.storage.local.Storage;

/**
 * Factory for a Logger built from another Logger plus Storage; it binds the same Logger type as
 * LoggerFactory, so the component must tell the two apart.
 */
public final class StorageLoggerFactory implements Factory<Logger> {
  private final CoreModule module;

  /**
   * Supplies the Logger handed to provideStorageLogger as its first argument, resolved again on
   * every get().
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Resolved after the logger on each get(), so if loggerProvider fails, Storage is never
   * requested.
   */
  private final Provider<Storage> storageProvider;

  public StorageLoggerFactory(CoreModule module, Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public Logger get() {
    return provideStorageLogger(module, loggerProvider.get(), storageProvider.get());
  }

  public static StorageLoggerFactory create(CoreModule module,
      Provider<Logger> loggerProvider, Provider<Storage> storageProvider) {
    return new StorageLoggerFactory(module, loggerProvider, storageProvider);
  }

  /**
   * Throws if CoreModule returns null for the storage logger.
   */
  public static Logger provideStorageLogger(CoreModule module, Logger logger, Storage storage) {
    return Preconditions.checkNotNull(
        module.provideStorageLogger(logger, storage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
