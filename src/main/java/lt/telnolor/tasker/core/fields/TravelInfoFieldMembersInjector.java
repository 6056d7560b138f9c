package lt.telnolor.tasker.core.fields;

import app.task.repository.MaterialBase;
import app.material.repository.MaterialSyncRepository;
import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao2.TravelDao;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;

/**
 * Fills ten fields of TravelInfoField from providers. Parameter and provider names do not match
 * their types; for example, travelRepository supplies a MaterialSyncRepository and
 * scheduleProvider supplies the TravelRepository.
 */
public final class TravelInfoFieldMembersInjector implements MembersInjector<TravelInfoField> {
  private final Provider<AccountSession> authProvider;

  private final Provider<Logger> userProvider;

  private final Provider<MaterialSyncRepository> travelRepository;

  private final Provider<lt.telnolor.tasker.core.repository.TravelDao> scheduleProvider;

  private final Provider<MaterialBase> statusProvider;

  private final Provider<TravelDao> routeProvider;

  private final Provider<LocationTracker> locationProvider;

  private final Provider<EventBus> syncProvider;

  private final Provider<TaskSaver> cacheProvider;

  private final Provider<TaskerVersionedDownloadTranslator> queueProvider;

  public TravelInfoFieldMembersInjector(Provider<AccountSession> authProvider, Provider<Logger> userProvider, Provider<MaterialSyncRepository> travelRepository, Provider<lt.telnolor.tasker.core.repository.TravelDao> scheduleProvider, Provider<MaterialBase> statusProvider, Provider<TravelDao> routeProvider, Provider<LocationTracker> locationProvider, Provider<EventBus> syncProvider, Provider<TaskSaver> cacheProvider, Provider<TaskerVersionedDownloadTranslator> queueProvider) {
    this.authProvider = authProvider;
    this.userProvider = userProvider;
    this.travelRepository = travelRepository;
    this.scheduleProvider = scheduleProvider;
    this.statusProvider = statusProvider;
    this.routeProvider = routeProvider;
    this.locationProvider = locationProvider;
    this.syncProvider = syncProvider;
    this.cacheProvider = cacheProvider;
    this.queueProvider = queueProvider;
  }

  public static MembersInjector<TravelInfoField> create(Provider<AccountSession> authProvider, Provider<Logger> userProvider, Provider<MaterialSyncRepository> travelRepository, Provider<lt.telnolor.tasker.core.repository.TravelDao> scheduleProvider, Provider<MaterialBase> statusProvider, Provider<TravelDao> routeProvider, Provider<LocationTracker> locationProvider, Provider<EventBus> syncProvider, Provider<TaskSaver> cacheProvider, Provider<TaskerVersionedDownloadTranslator> queueProvider) {
    return new TravelInfoFieldMembersInjector(authProvider, userProvider, travelRepository, scheduleProvider, statusProvider, routeProvider, locationProvider, syncProvider, cacheProvider, queueProvider);
  }

  /**
   * Each static setter writes one package-visible field directly, so these can also be used to set
   * a single dependency, for example in tests.
   */
  public static void injectAuth(TravelInfoField instance, AccountSession auth) {
    instance.userSession = auth;
  }

  public static void injectSyncScheduler(TravelInfoField instance, TaskerVersionedDownloadTranslator queue) {
    instance.syncScheduler = queue;
  }

  public static void injectSyncManager(TravelInfoField instance, EventBus sync) {
    instance.syncManager = sync;
  }

  public static void injectLocationProvider(TravelInfoField instance, LocationTracker location) {
    instance.locationProvider = location;
  }

  public static void injectServerApi(TravelInfoField instance, Logger user) {
    instance.serverApi = user;
  }

  public static void injectTaskRepository(TravelInfoField instance, MaterialBase status) {
    instance.taskRepository = status;
  }

  public static void injectTaskStore(TravelInfoField instance, MaterialSyncRepository travel) {
    instance.taskStore = travel;
  }

  public static void injectResourceProvider(TravelInfoField instance, TaskSaver cache) {
    instance.resourceProvider = cache;
  }

  public static void injectUserPreferences(TravelInfoField instance, TravelDao route) {
    instance.userPreferences = route;
  }

  /**
   * Field travelRepository takes the TravelRepository, which comes from scheduleProvider and not
   * from the provider named travelRepository.
   */
  public static void injectTravelSettings(TravelInfoField instance, lt.telnolor.tasker.core.repository.TravelDao fare) {
    instance.travelSettings = fare;
  }

  @Override
  public void injectMembers(TravelInfoField instance) {
    injectAuth(instance, authProvider.get());
    injectServerApi(instance, userProvider.get());
    injectTaskStore(instance, travelRepository.get());
    injectTravelSettings(instance, scheduleProvider.get());
    injectTaskRepository(instance, statusProvider.get());
    injectUserPreferences(instance, routeProvider.get());
    injectLocationProvider(instance, locationProvider.get());
    injectSyncManager(instance, syncProvider.get());
    injectResourceProvider(instance, cacheProvider.get());
    injectSyncScheduler(instance, queueProvider.get());
  }
}
