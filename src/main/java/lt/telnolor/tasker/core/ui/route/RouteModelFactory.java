package lt.telnolor.tasker.core.ui.route;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.android.internet.InternetChecker;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.models.route.RouteLegsProvider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Supplies a new RoutePresenter per get() built from eleven dependencies.
 */
public final class RouteModelFactory implements Factory<RoutePresenter> {
  private final Provider<Logger> logger;

  private final Provider<SchedulerProvider> config;

  private final Provider<SettingsSingleton> utilsHelper;

  private final Provider<AccountSession> authManager;

  private final Provider<LocationSource> locationProvider;

  private final Provider<RouteLegsProvider> model;

  private final Provider<InternetChecker> internetChecker;

  private final Provider<ObjectDao> store;

  private final Provider<StringProvider> cacheStore;

  private final Provider<MaterialSyncRepository> dataSource;

  private final Provider<RouteHistoryDao> dataStore;

  /**
   * Providers are kept unresolved so dependencies are only fetched when a presenter is requested.
   */
  public RouteModelFactory(
      Provider<Logger> logger,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<AccountSession> authManager,
      Provider<LocationSource> locationProvider,
      Provider<RouteLegsProvider> model,
      Provider<InternetChecker> internetChecker,
      Provider<ObjectDao> store,
      Provider<StringProvider> cacheStore,
      Provider<MaterialSyncRepository> dataSource,
      Provider<RouteHistoryDao> dataStore) {
    this.logger = logger;
    this.config = config;
    this.utilsHelper = utilsHelper;
    this.authManager = authManager;
    this.locationProvider = locationProvider;
    this.model = model;
    this.internetChecker = internetChecker;
    this.store = store;
    this.cacheStore = cacheStore;
    this.dataSource = dataSource;
    this.dataStore = dataStore;
  }

  /**
   * Static factory returning a new instance each time; two calls with the same providers give
   * separate factories.
   */
  public static RouteModelFactory create(
      Provider<Logger> logger,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<AccountSession> authManager,
      Provider<LocationSource> locationProvider,
      Provider<RouteLegsProvider> model,
      Provider<InternetChecker> internetChecker,
      Provider<ObjectDao> store,
      Provider<StringProvider> cacheStore,
      Provider<MaterialSyncRepository> dataSource,
      Provider<RouteHistoryDao> dataStore) {
    return new RouteModelFactory(
        logger,
        config,
        utilsHelper,
        authManager,
        locationProvider,
        model,
        internetChecker,
        store,
        cacheStore,
        dataSource,
        dataStore);
  }

  /**
   * Arguments are forwarded unchanged in constructor order; the logger comes first here, unlike
   * the remark presenter.
   */
  public static RoutePresenter newInstance(Logger logger, SchedulerProvider config, SettingsSingleton utilsHelper, AccountSession authManager, LocationSource locationProvider, RouteLegsProvider model, InternetChecker internetChecker, ObjectDao store, StringProvider cacheStore, MaterialSyncRepository dataSource, RouteHistoryDao dataStore) {
    return new RoutePresenter(logger, config, utilsHelper, authManager, locationProvider, model, internetChecker, store, cacheStore, dataSource, dataStore);
  }

  @Override
  public RoutePresenter get() {
    // Every get() asks each provider again, so unscoped dependencies such as the location source
    // are new for each presenter.
    return newInstance(logger.get(), config.get(), utilsHelper.get(), authManager.get(), locationProvider.get(), model.get(), internetChecker.get(), store.get(), cacheStore.get(), dataSource.get(), dataStore.get());
  }
}
