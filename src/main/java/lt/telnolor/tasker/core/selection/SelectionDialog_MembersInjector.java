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
 * Fills the base dialog fields and then this dialog's own fields from the providers given at
 * construction.
 */
public final class SelectionDialog_MembersInjector implements MembersInjector<SelectionDialog> {
  private final Provider<EventLogger> configProvider;
  private final Provider<MaterialBase> taskSyncServiceProvider;
  private final Provider<ScreenLogger> preferenceStoreProvider;
  private final Provider<Logger> localTaskStoreProvider;
  private final Provider<DelegatingLogger> appSettingsProvider;
  private final Provider<SettingsSingleton> resourceProvider;
  private final Provider<ClientConfiguration> clientInfoManagerProvider;
  private final Provider<ResponsiblePersonRepository> projectRepositoryProvider;
  private final Provider<MaterialSyncRepository> taskSyncHelperProvider;
  private final Provider<lt.telnolor.tasker.core.repository.TravelDao> settingsRepositoryProvider;
  private final Provider<TravelDao> workRepositoryProvider;
  private final Provider<LocationTracker> locationTrackerProvider;
  private final Provider<AccountSession> authManagerProvider;
  private final Provider<EventBus> syncStatusSource;
  private final Provider<TaskSaver> navigationHelperProvider;
  private final Provider<TaskerVersionedDownloadTranslator> syncSchedulerProvider;

  /**
   * Providers are stored, not resolved; each get() happens when injectMembers runs, so every
   * injection asks the providers again.
   */
  public SelectionDialog_MembersInjector(
      Provider<EventLogger> configProvider,
      Provider<MaterialBase> taskSyncServiceProvider,
      Provider<ScreenLogger> preferenceStoreProvider,
      Provider<Logger> localTaskStoreProvider,
      Provider<DelegatingLogger> appSettingsProvider,
      Provider<SettingsSingleton> resourceProvider,
      Provider<ClientConfiguration> clientInfoManagerProvider,
      Provider<ResponsiblePersonRepository> projectRepositoryProvider,
      Provider<MaterialSyncRepository> taskSyncHelperProvider,
      Provider<lt.telnolor.tasker.core.repository.TravelDao> settingsRepositoryProvider,
      Provider<TravelDao> workRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<AccountSession> authManagerProvider,
      Provider<EventBus> syncStatusSource,
      Provider<TaskSaver> navigationHelperProvider,
      Provider<TaskerVersionedDownloadTranslator> syncSchedulerProvider) {
    this.configProvider = configProvider;
    this.taskSyncServiceProvider = taskSyncServiceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.localTaskStoreProvider = localTaskStoreProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.resourceProvider = resourceProvider;
    this.clientInfoManagerProvider = clientInfoManagerProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.taskSyncHelperProvider = taskSyncHelperProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.workRepositoryProvider = workRepositoryProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.authManagerProvider = authManagerProvider;
    this.syncStatusSource = syncStatusSource;
    this.navigationHelperProvider = navigationHelperProvider;
    this.syncSchedulerProvider = syncSchedulerProvider;
  }

  /**
   * Static factory taking the same sixteen providers in the same order as the constructor;
   * swapping two of equal type would compile and inject the wrong values.
   */
  public static MembersInjector<SelectionDialog> create(
      Provider<EventLogger> configProvider,
      Provider<MaterialBase> taskSyncServiceProvider,
      Provider<ScreenLogger> preferenceStoreProvider,
      Provider<Logger> localTaskStoreProvider,
      Provider<DelegatingLogger> appSettingsProvider,
      Provider<SettingsSingleton> resourceProvider,
      Provider<ClientConfiguration> clientInfoManagerProvider,
      Provider<ResponsiblePersonRepository> projectRepositoryProvider,
      Provider<MaterialSyncRepository> taskSyncHelperProvider,
      Provider<lt.telnolor.tasker.core.repository.TravelDao> settingsRepositoryProvider,
      Provider<TravelDao> workRepositoryProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<AccountSession> authManagerProvider,
      Provider<EventBus> syncStatusSource,
      Provider<TaskSaver> navigationHelperProvider,
      Provider<TaskerVersionedDownloadTranslator> syncSchedulerProvider) {
    return new SelectionDialog_MembersInjector(
        configProvider,
        taskSyncServiceProvider,
        preferenceStoreProvider,
        localTaskStoreProvider,
        appSettingsProvider,
        resourceProvider,
        clientInfoManagerProvider,
        projectRepositoryProvider,
        taskSyncHelperProvider,
        settingsRepositoryProvider,
        workRepositoryProvider,
        locationTrackerProvider,
        authManagerProvider,
        syncStatusSource,
        navigationHelperProvider,
        syncSchedulerProvider);
  }

  /**
   * Each static setter writes one package-visible field directly, which is why those fields in
   * SelectionDialog cannot be private.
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
   * Calling this again on the same dialog replaces every injected field with fresh provider
   * results.
   */
  @Override
  public void injectMembers(SelectionDialog instance) {
    // Base class fields are set first, so any base logic that reads them sees values before the
    // subclass fields are filled.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, configProvider.get());
    // The MaterialBase provider is read twice, once for the base task repository and once for
    // taskSyncService, with the same caveat about separate instances.
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskSyncServiceProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, preferenceStoreProvider.get());
    // The same Logger provider feeds both the base prefs field and localTaskStore; unless that
    // binding is scoped, the two may hold different instances.
    BaseDialogFragment_MembersInjector.injectPrefs(instance, localTaskStoreProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, appSettingsProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, resourceProvider.get());
    injectLocalTaskStore(instance, localTaskStoreProvider.get());
    injectClientInfoManager(instance, clientInfoManagerProvider.get());
    injectProjectRepository(instance, projectRepositoryProvider.get());
    injectTaskSyncHelper(instance, taskSyncHelperProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectTaskSyncService(instance, taskSyncServiceProvider.get());
    injectWorkRepository(instance, workRepositoryProvider.get());
    injectLocationTracker(instance, locationTrackerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectSyncStatus(instance, syncStatusSource.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectSyncScheduler(instance, syncSchedulerProvider.get());
  }
}
