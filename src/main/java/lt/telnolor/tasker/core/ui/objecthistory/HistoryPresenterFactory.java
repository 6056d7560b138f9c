package lt.telnolor.tasker.core.ui.objecthistory;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.ObjectHistoryDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Builds a new HistoryPresenter on every get call. The factory itself caches nothing, so any sharing
 * depends on how the container scopes this binding.
 */
public final class HistoryPresenterFactory implements Factory<HistoryPresenter> {
  private final Provider<SchedulerProvider> repositoryProvider;

  private final Provider<Logger> clientProvider;

  private final Provider<EventBus> syncProvider;

  private final Provider<MaterialSyncRepository> databaseProvider;

  private final Provider<ObjectHistoryDao> preferencesProvider;

  private final Provider<AccountSession> authProvider;

  /**
   * Keeps the providers unresolved, so no dependency is created until get is called.
   */
  public HistoryPresenterFactory(
      Provider<SchedulerProvider> repositoryProvider,
      Provider<Logger> clientProvider,
      Provider<EventBus> syncProvider,
      Provider<MaterialSyncRepository> databaseProvider,
      Provider<ObjectHistoryDao> preferencesProvider,
      Provider<AccountSession> authProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.syncProvider = syncProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.authProvider = authProvider;
  }

  public static HistoryPresenterFactory create(
      Provider<SchedulerProvider> repositoryProvider,
      Provider<Logger> clientProvider,
      Provider<EventBus> syncProvider,
      Provider<MaterialSyncRepository> databaseProvider,
      Provider<ObjectHistoryDao> preferencesProvider,
      Provider<AccountSession> authProvider) {
    return new HistoryPresenterFactory(
        repositoryProvider,
        clientProvider,
        syncProvider,
        databaseProvider,
        preferencesProvider,
        authProvider);
  }

  /**
   * The arguments must keep the order of HistoryPresenter's constructor: scheduler, logger, event
   * bus, material repository, history DAO, then session. Swapping two of them compiles only where
   * their types happen to match.
   */
  @Override
  public HistoryPresenter get() {
    return new HistoryPresenter(
        repositoryProvider.get(),
        clientProvider.get(),
        syncProvider.get(),
        databaseProvider.get(),
        preferencesProvider.get(),
        authProvider.get());
  }

  /**
   * Builds an instance from values the caller already holds, bypassing the providers. The argument
   * order is the same as in get.
   */
  public static HistoryPresenter newInstance(
      SchedulerProvider repository,
      Logger storage,
      EventBus sync,
      MaterialSyncRepository database,
      ObjectHistoryDao preferences,
      AccountSession auth) {
    return new HistoryPresenter(
        repository, storage, sync, database, preferences, auth);
  }
}
