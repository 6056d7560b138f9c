/*
 * Adapts AuthModule.provideDataCleaner to Dagger's Factory for DataCleaner. The factory stores the
 * module and providers for a Context, a DelegatingLogger, a SettingsSingleton and a Storage. get()
 * resolves them in that order and passes them to the static provideDataCleaner, which calls the
 * module and throws NullPointerException if it returns null.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Factory for DataCleaner via AuthModule; every get resolves all four dependencies again.
 */
public final class DataCleanerFactory implements Factory<DataCleaner> {
  /**
   * The module that builds the DataCleaner.
   */
  private final AuthModule authModule;

  private final Provider<Context> contextProvider;

  /**
   * Provides a DelegatingLogger rather than the plain Logger that other factories here use.
   */
  private final Provider<DelegatingLogger> loggerProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  /**
   * Resolved last on each get(); if an earlier provider throws, it is never called.
   */
  private final Provider<Storage> storageProvider;

  /**
   * Only stores references; no provider is called until get().
   */
  public DataCleanerFactory(AuthModule authModule, Provider<Context> contextProvider,
      Provider<DelegatingLogger> loggerProvider, Provider<SettingsSingleton> settingsProvider,
      Provider<Storage> storageProvider) {
    this.authModule = authModule;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DataCleaner get() {
    // Arguments go as context, logger, settings, storage; the four types differ, so reordering
    // them here would not compile.
    return provideDataCleaner(authModule, contextProvider.get(), loggerProvider.get(), settingsProvider.get(),
        storageProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order.
   */
  public static DataCleanerFactory create(AuthModule authModule,
      Provider<Context> contextProvider, Provider<DelegatingLogger> loggerProvider,
      Provider<SettingsSingleton> settingsProvider, Provider<Storage> storageProvider) {
    return new DataCleanerFactory(authModule, contextProvider, loggerProvider, settingsProvider, storageProvider);
  }

  /**
   * The arguments are passed on in the same order as AuthModule.provideDataCleaner declares them;
   * a null result throws.
   */
  public static DataCleaner provideDataCleaner(AuthModule authModule, Context context, DelegatingLogger logger,
      SettingsSingleton settings, Storage storage) {
    return Preconditions.checkNotNull(
        authModule.provideDataCleaner(context, logger, settings, storage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
