package lt.telnolor.tasker.core.ui.routehistory;

import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a new RouteHistoryPresenter on every get call. The providers are stored unresolved, so
 * nothing is created at construction time.
 */
public final class RouteHistoryPresenterFactory implements Factory<RouteHistoryPresenter> {
  private final Provider<SchedulerProvider> repositoryProvider;

  private final Provider<DelegatingLogger> storageProvider;

  private final Provider<MaterialSyncRepository> syncProvider;

  private final Provider<RouteHistoryDao> databaseProvider;

  private final Provider<SettingsSingleton> validatorProvider;

  private final Provider<AccountSession> authProvider;

  /**
   * Here syncProvider holds the material repository and databaseProvider holds the route history
   * repository. Both look alike by name, so check the types.
   */
  public RouteHistoryPresenterFactory(
      Provider<SchedulerProvider> repositoryProvider,
      Provider<DelegatingLogger> storageProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<RouteHistoryDao> databaseProvider,
      Provider<SettingsSingleton> validatorProvider,
      Provider<AccountSession> authProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.syncProvider = syncProvider;
    this.databaseProvider = databaseProvider;
    this.validatorProvider = validatorProvider;
    this.authProvider = authProvider;
  }

  public static RouteHistoryPresenterFactory create(
      Provider<SchedulerProvider> repositoryProvider,
      Provider<DelegatingLogger> storageProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<RouteHistoryDao> databaseProvider,
      Provider<SettingsSingleton> validatorProvider,
      Provider<AccountSession> authProvider) {
    return new RouteHistoryPresenterFactory(
        repositoryProvider,
        storageProvider,
        syncProvider,
        databaseProvider,
        validatorProvider,
        authProvider);
  }

  /**
   * The order follows RouteHistoryPresenter's constructor: scheduler, logger, material repository,
   * route repository, settings, then session.
   */
  @Override
  public RouteHistoryPresenter get() {
    return new RouteHistoryPresenter(
        repositoryProvider.get(),
        storageProvider.get(),
        syncProvider.get(),
        databaseProvider.get(),
        validatorProvider.get(),
        authProvider.get());
  }

  /**
   * Takes ready values in the same order as get, for construction outside the container.
   */
  public static RouteHistoryPresenter newInstance(
      SchedulerProvider repository,
      DelegatingLogger storage,
      MaterialSyncRepository sync,
      RouteHistoryDao database,
      SettingsSingleton validator,
      AccountSession auth) {
    return new RouteHistoryPresenter(
        repository, storage, sync, database, validator, auth);
  }
}
