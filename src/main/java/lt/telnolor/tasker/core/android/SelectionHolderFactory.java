/*
 * Dagger-style factory for SelectionHolder. create keeps six providers, and get resolves them in
 * declaration order and calls the SelectionHolder constructor, while newInstance builds one from
 * values already resolved.
 */
package lt.telnolor.tasker.core.android;

import android.content.Context;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.internal.Factory;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Creates SelectionHolder instances, a new one on each get().
 */
public final class SelectionHolderFactory implements Factory<SelectionHolder> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The Storage becomes the constructor argument that newInstance names settings.
   */
  private final Provider<Storage> storageProvider;

  private final Provider<DelegatingLogger> appLogProvider;

  /**
   * The EventBus is passed where newInstance names its parameter syncService.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Yields the AccountSession, which is passed last.
   */
  private final Provider<AccountSession> authProvider;

  public SelectionHolderFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Storage> storageProvider,
      Provider<DelegatingLogger> appLogProvider, Provider<EventBus> eventBusProvider,
      Provider<AccountSession> authProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.appLogProvider = appLogProvider;
    this.eventBusProvider = eventBusProvider;
    this.authProvider = authProvider;
  }

  public static SelectionHolderFactory create(Provider<Logger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<Storage> storageProvider,
      Provider<DelegatingLogger> appLogProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountSession> authProvider) {
    // The six provider types all differ, so swapped arguments would not compile.
    return new SelectionHolderFactory(loggerProvider, contextProvider, storageProvider, appLogProvider, eventBusProvider, authProvider);
  }

  public static SelectionHolder newInstance(Logger logger, Context context, Storage settings,
      DelegatingLogger appLog, EventBus syncService, AccountSession auth) {
    // Arguments are passed positionally, so they must match the SelectionHolder constructor order
    // exactly.
    return new SelectionHolder(logger, context, settings, appLog, syncService, auth);
  }

  @Override public SelectionHolder get() {
    // Builds the holder directly rather than through newInstance, so a constructor change must be
    // made in both places; providers are asked left to right, and one that throws stops the build.
    return new SelectionHolder(loggerProvider.get(), contextProvider.get(), storageProvider.get(), appLogProvider.get(), eventBusProvider.get(), authProvider.get());
  }
}
