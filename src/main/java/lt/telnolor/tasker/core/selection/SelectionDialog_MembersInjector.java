/*
 * Fills the injected fields of SelectionDialog from Dagger providers. create builds the injector
 * from sixteen providers, and the constructor only stores them. injectMembers first sets the
 * BaseDialogFragment fields through that class's injector, then sets this class's own fields
 * through the static inject methods, calling get() on a provider for every value. Fields such as
 * actionHandler and permissionCallback have no inject method here, because SelectionDialog builds
 * them itself.
 */
package lt.telnolor.tasker.core.selection;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.material.repository.MaterialSyncRepository;
import app.task.repository.MaterialBase;
import app.logging.Logger;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.TravelDao;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * The static inject methods write package-private fields directly, which compiles only because
 * this class is in the same package as SelectionDialog.
 */
public final class SelectionDialog_MembersInjector implements MembersInjector<SelectionDialog> {
  /**
   * The first six providers feed fields declared on BaseDialogFragment. The rest feed
   * SelectionDialog's own fields, and the logger and task repository providers are used for both.
   */
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;
  private final Provider<ScreenLogger> screenLoggerProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<DelegatingLogger> delegatingLoggerProvider;
  private final Provider<SettingsSingleton> resourceProvider;
  private final Provider<ClientConfiguration> clientInfoManagerProvider;
  private final Provider<ResponsiblePersonRepository> responsiblePersonRepositoryProvider;
  private final Provider<MaterialSyncRepository> taskSyncHelperProvider;
  private final Provider<lt.telnolor.tasker.core.repository.TravelDao> travelDaoProvider;
  private final Provider<TravelDao> workRepositoryProvider;
  private final Provider<LocationTracker> locationTrackerProvider;
  private final Provider<AccountSession> authManagerProvider;
  private final Provider<EventBus> eventBus;
  private final Provider<TaskSaver> taskSaverProvider;
  private final Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public SelectionDialog_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> resourceProvider,
      Provider<ClientConfiguration> clientInfoManagerProvider,
      Provider<ResponsiblePersonRepository> responsiblePersonRepositoryProvider,
      Provider<MaterialSyncRepository> taskSyncHelperProvider,
      Provider<lt.telnolor.tasker.core.repository.TravelDao> travelDaoProvider,
      Provider<TravelDao> workRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<AccountSession> authManagerProvider,
      Provider<EventBus> eventBus,
      Provider<TaskSaver> taskSaverProvider,
      Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.resourceProvider = resourceProvider;
    this.clientInfoManagerProvider = clientInfoManagerProvider;
    this.responsiblePersonRepositoryProvider = responsiblePersonRepositoryProvider;
    this.taskSyncHelperProvider = taskSyncHelperProvider;
    this.travelDaoProvider = travelDaoProvider;
    this.workRepositoryProvider = workRepositoryProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.authManagerProvider = authManagerProvider;
    this.eventBus = eventBus;
    this.taskSaverProvider = taskSaverProvider;
    this.downloadTranslatorProvider = downloadTranslatorProvider;
  }

  /**
   * Arguments are passed on by position, in the same order as the constructor parameters, so any
   * change to one list must be made to the other.
   */
  public static MembersInjector<SelectionDialog> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> resourceProvider,
      Provider<ClientConfiguration> clientInfoManagerProvider,
      Provider<ResponsiblePersonRepository> responsiblePersonRepositoryProvider,
      Provider<MaterialSyncRepository> taskSyncHelperProvider,
      Provider<lt.telnolor.tasker.core.repository.TravelDao> travelDaoProvider,
      Provider<TravelDao> workRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<AccountSession> authManagerProvider,
      Provider<EventBus> eventBus,
      Provider<TaskSaver> taskSaverProvider,
      Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider) {
    return new SelectionDialog_MembersInjector(
        eventLoggerProvider,
        taskRepositoryProvider,
        screenLoggerProvider,
        loggerProvider,
        delegatingLoggerProvider,
        resourceProvider,
        clientInfoManagerProvider,
        responsiblePersonRepositoryProvider,
        taskSyncHelperProvider,
        travelDaoProvider,
        workRepositoryProvider,
        locationTrackerProvider,
        authManagerProvider,
        eventBus,
        taskSaverProvider,
        downloadTranslatorProvider);
  }

  /**
   * Each static method assigns one field without touching any provider, so it can set that single
   * field on its own.
   */
  public static void injectAuthManager(SelectionDialog instance, AccountSession authManager) {
    instance.accountSession = authManager;
  }

  public static void injectClientInfoManager(
      SelectionDialog instance, ClientConfiguration clientInfoManager) {
    instance.clientInfoManager = clientInfoManager;
  }

  public static void injectSyncScheduler(
      SelectionDialog instance, TaskerVersionedDownloadTranslator syncScheduler) {
    instance.syncScheduler = syncScheduler;
  }

  public static void injectSyncStatus(SelectionDialog instance, EventBus syncStatusProvider) {
    instance.syncStatusProvider = syncStatusProvider;
  }

  public static void injectLocationTracker(SelectionDialog instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void injectLocalTaskStore(SelectionDialog instance, Logger localTaskStore) {
    instance.localTaskStore = localTaskStore;
  }

  public static void injectProjectRepository(
      SelectionDialog instance, ResponsiblePersonRepository projectRepository) {
    instance.projectRepository = projectRepository;
  }

  public static void injectTaskSyncService(SelectionDialog instance, MaterialBase taskSyncService) {
    instance.taskSyncService = taskSyncService;
  }

  public static void injectNavigationHelper(SelectionDialog instance, TaskSaver navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  public static void injectTaskSyncHelper(
      SelectionDialog instance, MaterialSyncRepository taskSyncHelper) {
    instance.taskSyncHelper = taskSyncHelper;
  }

  public static void injectWorkRepository(SelectionDialog instance, TravelDao workRepository) {
    instance.workRepository = workRepository;
  }

  public static void injectSettingsRepository(
      SelectionDialog instance, lt.telnolor.tasker.core.repository.TravelDao settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  /**
   * Sets the base class fields before the subclass fields.
   */
  @Override
  public void injectMembers(SelectionDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    // loggerProvider is read here for the base prefs field and again below for localTaskStore.
    // Each get() is a separate call, so the two fields hold the same object only if the provider
    // returns one.
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourceProvider.get());
    // The Logger passed here ends up in TravelManager and LocationProvider through
    // onActivityCreated.
    injectLocalTaskStore(instance, loggerProvider.get());
    injectClientInfoManager(instance, clientInfoManagerProvider.get());
    injectProjectRepository(instance, responsiblePersonRepositoryProvider.get());
    injectTaskSyncHelper(instance, taskSyncHelperProvider.get());
    injectSettingsRepository(instance, travelDaoProvider.get());
    // taskRepositoryProvider also feeds the base task repository above, with a separate get() call
    // for each field.
    injectTaskSyncService(instance, taskRepositoryProvider.get());
    injectWorkRepository(instance, workRepositoryProvider.get());
    injectLocationTracker(instance, locationTrackerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectSyncStatus(instance, eventBus.get());
    injectNavigationHelper(instance, taskSaverProvider.get());
    // The download translator is injected as syncScheduler, which onActivityCreated passes on to
    // TravelManager.
    injectSyncScheduler(instance, downloadTranslatorProvider.get());
  }
}
