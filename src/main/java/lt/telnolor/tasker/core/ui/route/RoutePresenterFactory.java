/*
 * Builds RoutePresenter objects for the graph from fourteen dependencies. The constructor stores
 * the providers unresolved. get() resolves them in a fixed order and passes the values by position
 * to newInstance, which calls the presenter's constructor. Many field names do not match their
 * types, for example config holds a SchedulerProvider, so the types are the reliable guide when
 * matching a provider to its constructor slot.
 */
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
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Supplies a new RoutePresenter per get() built from fourteen dependencies.
 */
public final class RoutePresenterFactory implements Factory<RoutePresenter> {
  /**
   * The Logger comes first and is also resolved first in get().
   */
  private final Provider<Logger> logger;

  /**
   * config yields the SchedulerProvider and utilsHelper the SettingsSingleton, in the second and
   * third slots.
   */
  private final Provider<SchedulerProvider> config;

  private final Provider<SettingsSingleton> utilsHelper;

  /**
   * authManager yields the AccountSession in the fourth slot.
   */
  private final Provider<AccountSession> authManager;

  /**
   * locationProvider yields a LocationSource and model a RouteLegsProvider, in slots five and six.
   */
  private final Provider<LocationSource> locationProvider;

  private final Provider<RouteLegsProvider> model;

  private final Provider<InternetChecker> internetChecker;

  /**
   * store yields the ObjectDao and cacheStore the StringProvider, in slots eight and nine.
   */
  private final Provider<ObjectDao> store;

  private final Provider<StringProvider> cacheStore;

  /**
   * dataSource yields the MaterialSyncRepository and dataStore the RouteHistoryDao, in slots ten
   * and eleven.
   */
  private final Provider<MaterialSyncRepository> dataSource;

  private final Provider<RouteHistoryDao> dataStore;

  /**
   * The EventBus, DelegatingLogger and TaskerDeletableUploadTranslator close the list in slots
   * twelve to fourteen.
   */
  private final Provider<EventBus> eventBus;

  private final Provider<DelegatingLogger> eventLogger;

  private final Provider<TaskerDeletableUploadTranslator> translator;

  /**
   * Providers are kept unresolved so dependencies are only fetched when a presenter is requested.
   */
  public RoutePresenterFactory(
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
      Provider<RouteHistoryDao> dataStore,
      Provider<EventBus> eventBus,
      Provider<DelegatingLogger> eventLogger,
      Provider<TaskerDeletableUploadTranslator> translator) {
    // Plain assignments only; a null provider goes unnoticed until get() calls it.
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
    this.eventBus = eventBus;
    this.eventLogger = eventLogger;
    this.translator = translator;
  }

  /**
   * Static factory returning a new instance each time; two calls with the same providers give
   * separate factories.
   */
  public static RoutePresenterFactory create(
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
      Provider<RouteHistoryDao> dataStore,
      Provider<EventBus> eventBus,
      Provider<DelegatingLogger> eventLogger,
      Provider<TaskerDeletableUploadTranslator> translator) {
    return new RoutePresenterFactory(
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
        dataStore,
        eventBus,
        eventLogger,
        translator);
  }

  /**
   * Arguments are forwarded unchanged in constructor order; the logger comes first here, unlike
   * the remark presenter.
   */
  public static RoutePresenter newInstance(Logger logger, SchedulerProvider config, SettingsSingleton utilsHelper, AccountSession authManager, LocationSource locationProvider, RouteLegsProvider model, InternetChecker internetChecker, ObjectDao store, StringProvider cacheStore, MaterialSyncRepository dataSource, RouteHistoryDao dataStore, EventBus eventBus, DelegatingLogger eventLogger, TaskerDeletableUploadTranslator translator) {
    // All fourteen types are distinct, so a reordering here that no longer matches the constructor
    // fails to compile instead of passing a wrong value.
    return new RoutePresenter(logger, config, utilsHelper, authManager, locationProvider, model, internetChecker, store, cacheStore, dataSource, dataStore, eventBus, eventLogger, translator);
  }

  /**
   * Resolution stops at the first provider that throws, so the providers later in the list are
   * never asked.
   */
  @Override
  public RoutePresenter get() {
    // Every get() asks each provider again, so unscoped dependencies such as the location source
    // are new for each presenter.
    return newInstance(logger.get(), config.get(), utilsHelper.get(), authManager.get(), locationProvider.get(), model.get(), internetChecker.get(), store.get(), cacheStore.get(), dataSource.get(), dataStore.get(), eventBus.get(), eventLogger.get(), translator.get());
  }
}
