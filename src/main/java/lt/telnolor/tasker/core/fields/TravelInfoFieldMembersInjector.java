/*
 * Assigns TravelInfoField's injected fields from Providers, one static method per field.
 * injectMembers calls get once on every provider for each instance it fills. The field receiving
 * each value is set by the inject method, not by the provider's name. For example, serverApi gets
 * the Logger, syncManager the EventBus and syncScheduler the download translator. Two unrelated
 * TravelDao types are handled separately: the dao2 one from the imports and the repository package
 * one.
 */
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
 * Fills ten fields of TravelInfoField from providers.
 */
public final class TravelInfoFieldMembersInjector implements MembersInjector<TravelInfoField> {
  private final Provider<AccountSession> authProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;

  /**
   * Written with its full package name because the imported TravelDao is the dao2 type used by
   * travelDaoProvider2.
   */
  private final Provider<lt.telnolor.tasker.core.repository.TravelDao> travelDaoProvider;

  private final Provider<MaterialBase> taskDaoProvider;

  /**
   * Supplies the dao2 TravelDao, which injectUserPreferences stores in userPreferences.
   */
  private final Provider<TravelDao> travelDaoProvider2;

  private final Provider<LocationTracker> locationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TaskSaver> taskSaverProvider;

  private final Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider;

  public TravelInfoFieldMembersInjector(Provider<AccountSession> authProvider, Provider<Logger> loggerProvider, Provider<MaterialSyncRepository> materialSyncRepositoryProvider, Provider<lt.telnolor.tasker.core.repository.TravelDao> travelDaoProvider, Provider<MaterialBase> taskDaoProvider, Provider<TravelDao> travelDaoProvider2, Provider<LocationTracker> locationProvider, Provider<EventBus> eventBusProvider, Provider<TaskSaver> taskSaverProvider, Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider) {
    this.authProvider = authProvider;
    this.loggerProvider = loggerProvider;
    this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;
    this.travelDaoProvider = travelDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.travelDaoProvider2 = travelDaoProvider2;
    this.locationProvider = locationProvider;
    this.eventBusProvider = eventBusProvider;
    this.taskSaverProvider = taskSaverProvider;
    this.downloadTranslatorProvider = downloadTranslatorProvider;
  }

  /**
   * Builds the injector without calling any provider. The arguments must follow the same order as
   * the constructor's parameters.
   */
  public static MembersInjector<TravelInfoField> create(Provider<AccountSession> authProvider, Provider<Logger> loggerProvider, Provider<MaterialSyncRepository> materialSyncRepositoryProvider, Provider<lt.telnolor.tasker.core.repository.TravelDao> travelDaoProvider, Provider<MaterialBase> taskDaoProvider, Provider<TravelDao> travelDaoProvider2, Provider<LocationTracker> locationProvider, Provider<EventBus> eventBusProvider, Provider<TaskSaver> taskSaverProvider, Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider) {
    return new TravelInfoFieldMembersInjector(authProvider, loggerProvider, materialSyncRepositoryProvider, travelDaoProvider, taskDaoProvider, travelDaoProvider2, locationProvider, eventBusProvider, taskSaverProvider, downloadTranslatorProvider);
  }

  public static void injectAuth(TravelInfoField instance, AccountSession auth) {
    instance.userSession = auth;
  }

  public static void injectSyncScheduler(TravelInfoField instance, TaskerVersionedDownloadTranslator downloadTranslator) {
    instance.syncScheduler = downloadTranslator;
  }

  /**
   * syncManager takes the EventBus instance.
   */
  public static void injectSyncManager(TravelInfoField instance, EventBus eventBus) {
    instance.syncManager = eventBus;
  }

  public static void injectLocationProvider(TravelInfoField instance, LocationTracker location) {
    instance.locationProvider = location;
  }

  /**
   * serverApi takes the Logger from loggerProvider.
   */
  public static void injectServerApi(TravelInfoField instance, Logger logger) {
    instance.serverApi = logger;
  }

  public static void injectTaskRepository(TravelInfoField instance, MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  /**
   * taskStore takes the material sync repository, while taskRepository above takes the
   * MaterialBase.
   */
  public static void injectTaskStore(TravelInfoField instance, MaterialSyncRepository materialSyncRepository) {
    instance.taskStore = materialSyncRepository;
  }

  /**
   * resourceProvider takes the TaskSaver.
   */
  public static void injectResourceProvider(TravelInfoField instance, TaskSaver taskSaver) {
    instance.resourceProvider = taskSaver;
  }

  public static void injectUserPreferences(TravelInfoField instance, TravelDao travelDao) {
    instance.userPreferences = travelDao;
  }

  /**
   * Field travelSettings takes the repository package's TravelDao, which comes from
   * travelDaoProvider.
   */
  public static void injectTravelSettings(TravelInfoField instance, lt.telnolor.tasker.core.repository.TravelDao travelSettings) {
    instance.travelSettings = travelSettings;
  }

  @Override
  public void injectMembers(TravelInfoField instance) {
    injectAuth(instance, authProvider.get());
    injectServerApi(instance, loggerProvider.get());
    injectTaskStore(instance, materialSyncRepositoryProvider.get());
    injectTravelSettings(instance, travelDaoProvider.get());
    injectTaskRepository(instance, taskDaoProvider.get());
    injectUserPreferences(instance, travelDaoProvider2.get());
    injectLocationProvider(instance, locationProvider.get());
    injectSyncManager(instance, eventBusProvider.get());
    injectResourceProvider(instance, taskSaverProvider.get());
    injectSyncScheduler(instance, downloadTranslatorProvider.get());
  }
}
