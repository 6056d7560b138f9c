/*
 * Builds RouteHistoryPresenter objects for the graph from six dependencies. get() resolves each
 * provider once per call and calls the presenter's constructor itself. newInstance does the same
 * construction from values a caller already holds. The two paths are separate code that build the
 * same object.
 */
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
  /**
   * Yields the SchedulerProvider, the first constructor argument.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Yields a DelegatingLogger as the second argument; unlike the other presenter factories here,
   * no plain Logger is taken.
   */
  private final Provider<DelegatingLogger> loggerProvider;

  private final Provider<MaterialSyncRepository> syncProvider;

  private final Provider<RouteHistoryDao> routeHistoryRepositoryProvider;

  /**
   * settingsProvider yields the SettingsSingleton and accountantProvider the AccountSession, the
   * last two arguments.
   */
  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<AccountSession> accountantProvider;

  /**
   * Here syncProvider holds the material repository and routeHistoryRepositoryProvider holds the route history
   * repository. Both look alike by name, so check the types.
   */
  public RouteHistoryPresenterFactory(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DelegatingLogger> loggerProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<RouteHistoryDao> routeHistoryRepositoryProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> accountantProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.loggerProvider = loggerProvider;
    this.syncProvider = syncProvider;
    this.routeHistoryRepositoryProvider = routeHistoryRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.accountantProvider = accountantProvider;
  }

  /**
   * Each call returns a new factory around the same providers.
   */
  public static RouteHistoryPresenterFactory create(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<DelegatingLogger> loggerProvider,
      Provider<MaterialSyncRepository> syncProvider,
      Provider<RouteHistoryDao> routeHistoryRepositoryProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<AccountSession> accountantProvider) {
    return new RouteHistoryPresenterFactory(
        schedulerProviderProvider,
        loggerProvider,
        syncProvider,
        routeHistoryRepositoryProvider,
        settingsProvider,
        accountantProvider);
  }

  /**
   * The order follows RouteHistoryPresenter's constructor: scheduler, logger, material repository,
   * route repository, settings, then session.
   */
  @Override
  public RouteHistoryPresenter get() {
    // Calls the constructor directly instead of delegating to newInstance, so a change to the
    // constructor's parameters must be made both here and in newInstance.
    return new RouteHistoryPresenter(
        schedulerProviderProvider.get(),
        loggerProvider.get(),
        syncProvider.get(),
        routeHistoryRepositoryProvider.get(),
        settingsProvider.get(),
        accountantProvider.get());
  }

  /**
   * Takes ready values in the same order as get, for construction outside the container.
   */
  public static RouteHistoryPresenter newInstance(
      SchedulerProvider schedulerProvider,
      DelegatingLogger logger,
      MaterialSyncRepository sync,
      RouteHistoryDao routeHistoryRepository,
      SettingsSingleton settings,
      AccountSession accountant) {
    // Arguments reach the constructor unchecked; a null value is passed through as is.
    return new RouteHistoryPresenter(
        schedulerProvider, logger, sync, routeHistoryRepository, settings, accountant);
  }
}
