package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.sync_abs.events.bus.EventBus;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.activities.ActivityMembersInjector;
import lt.telnolor.tasker.core.activities.AllTasksActivity;
import lt.telnolor.tasker.core.activities.BarcodeActivity;
import lt.telnolor.tasker.core.activities.BarcodeActivityMembersInjector;
import lt.telnolor.tasker.core.activities.BaseActivity;
import lt.telnolor.tasker.core.activities.BaseTaskActivityMembersInjector;
import lt.telnolor.tasker.core.activities.FcmActivityMembersInjector;
import lt.telnolor.tasker.core.activities.FinishActivity;
import lt.telnolor.tasker.core.activities.FinishActivityMembersInjector;
import lt.telnolor.tasker.core.activities.GalleryActivity;
import lt.telnolor.tasker.core.activities.GalleryActivityMembersInjector;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.recoverypass.RecoveryPassFragment;
import lt.telnolor.tasker.core.auth2.recoverypass.RecoveryPassFragmentInjector;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.data.store.NotificationDao;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.di.modules.SyncModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.dialogs.DialogBaseInjector;
import lt.telnolor.tasker.core.dialogs.SettingsDialogFragment;
import lt.telnolor.tasker.core.dialogs.TaskDialogFragment;
import lt.telnolor.tasker.core.dialogs.TaskDialogFragmentInjector;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.fields.StatusWarningField;
import lt.telnolor.tasker.core.fields.StatusWarningFieldMembersInjector;
import lt.telnolor.tasker.core.fields.labels.SuggestedLabelField;
import lt.telnolor.tasker.core.fields.labels.SuggestedLabelFieldInjector;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.dialogs.DialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.FilesDialog;
import lt.telnolor.tasker.core.dialogs.ServiceMembersInjector;
import lt.telnolor.tasker.core.fragments.TaskDetailFragment;
import lt.telnolor.tasker.core.fragments.TaskDetailFragmentInjector;
import lt.telnolor.tasker.core.fragments.TaskFragmentBase;
import lt.telnolor.tasker.core.fragments.TaskListFragment;
import lt.telnolor.tasker.core.notifications.inject.NotificationMembersInjector;
import lt.telnolor.tasker.core.notifications.inject.SyncNotificationController;
import lt.telnolor.tasker.core.pagers.PagerFragmentInjector;
import lt.telnolor.tasker.core.pagers.TaskPagerFragment;
import lt.telnolor.tasker.core.pagers.TaskPagerFragmentInjector;
import lt.telnolor.tasker.core.presenter.PresenterBase;
import lt.telnolor.tasker.core.presenter.PresenterBaseInjector;
import lt.telnolor.tasker.core.report.ReportSectionsInjector;
import lt.telnolor.tasker.core.reports.ReportSectionsView;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.services.HeartBeatUserOnlineAlarmService;
import lt.telnolor.tasker.core.services.HeartBeatUserOnlineAlarmServiceMembersInjector;
import lt.telnolor.tasker.core.services.SyncAlarmIntentService;
import lt.telnolor.tasker.core.services.SyncAlarmIntentServiceMembersInjector;
import lt.telnolor.tasker.core.sync2.SyncEventsSubscriber;
import lt.telnolor.tasker.core.sync2.SyncEventsSubscriber_MembersInjector;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.SyncService_MembersInjector;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;
import lt.telnolor.tasker.core.sync2.upload.DeletableUploadTranslator;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivityMembersInjector;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.main.filter.FilterViewImpl;
import lt.telnolor.tasker.core.ui.main.filter.FilterViewMembersInjector;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.log.UsageLogger;
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.update.ApkUpdateFinishedBroadcastReceiver;
import lt.telnolor.tasker.core.utils.update.ApkUpdateFinishedBroadcastReceiverMembersInjector;
import lt.telnolor.tasker.core.utils.update.ApkUpdateWarningField;
import lt.telnolor.tasker.core.utils.update.ApkUpdateWarningFieldMembersInjector;
import app.logging.Logger;
import app.task.repository.MaterialBase;

// Dependency-injection component. These members inject activities, dialogs, fragments,
// services, fields and receivers from the provider fields below.
public final class AppComponentImpl implements AppComponent {
  private final SyncModule syncModule;

  private final TaskSyncModule taskSyncModule;

  private l.a.c<MemoryStore> memoryStoreProvider;

  private l.a.c<SettingsSingleton> settingsProvider;

  private l.a.c<Logger> loggerProvider;

  private l.a.c<MaterialBase> materialBaseProvider;

  private l.a.c<TaskTypeDao> taskTypeDaoProvider;

  private l.a.c<ActionLogger> actionLoggerProvider;

  private l.a.c<EventBus> eventBusProvider;

  private l.a.c<SchedulerProvider> schedulerProvider;

  private l.a.c<DelegatingLogger> delegatingLoggerProvider;

  private l.a.c<AndroidDownloadService> androidDownloadServiceProvider;

  private l.a.c<AppVersionObserver> appVersionObserverProvider;

  private l.a.c<AppSettings> appSettingsProvider;

  private l.a.c<SharedPreferences> sharedPreferencesProvider;

  private l.a.c<EventDao> eventDaoProvider;

  private l.a.c<NotificationDao> notificationDaoProvider;

  private l.a.c<NoteDao> noteDaoProvider;

  private l.a.c<UserDao> userDaoProvider;

  private l.a.c<TabConfigurationDao> tabConfigurationDaoProvider;

  private l.a.c<UsageLogger> usageLoggerProvider;

  private l.a.c<FileDao> fileDaoProvider;

  private l.a.c<AuthProvider> authProvider;

  private l.a.c<ApiFactory> apiFactoryProvider;

  private l.a.c<SurveyTracker> surveyTrackerProvider;

  private l.a.c<AccountSession> accountSessionProvider;

  private l.a.c<ScreenLogger> screenLoggerProvider;

  private l.a.c<TaskLogger> taskLoggerProvider;

  private l.a.c<ClientConfiguration> clientConfigurationProvider;

  private l.a.c<FcmRegistrar> fcmRegistrarProvider;

  private l.a.c<Application> applicationProvider;

  private l.a.c<DeletableUploadTranslator> deletableUploadTranslatorProvider;

  private l.a.c<ObjectDao> objectDaoProvider;

  private l.a.c<WorkDao> workDaoProvider;

  private l.a.c<ClientRepository> clientRepositoryProvider;

  private l.a.c<ResponsiblePersonRepository> responsiblePersonRepositoryProvider;

  /**
   * Fills an AllTasksActivity in place and returns the same object, so callers may ignore the
   * result. The shared activity members are set first through ActivityMembersInjector, then the
   * FCM-activity members, in that order.
   */
  @CanIgnoreReturnValue
  private AllTasksActivity injectBaseActivity(AllTasksActivity instance) {
    // Each provider is asked for a value at the moment of injection, so a member receives whatever
    // the provider hands out then, not a value kept by this component.
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectUsageLogger(instance, usageLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    // The debug logger and the delegating logger both come from delegatingLoggerProvider. A change
    // to that provider changes both members at once.
    ActivityMembersInjector.injectDebugLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    FcmActivityMembersInjector.injectTaskRepo(instance, loggerProvider.get());
    FcmActivityMembersInjector.injectPermissionHelper(instance, delegatingLoggerProvider.get());
    FcmActivityMembersInjector.injectFcmTokenProvider(instance, fcmRegistrarProvider.get());
    // This is a method call, not a provider lookup, so it runs again for every injected instance.
    FcmActivityMembersInjector.injectLocationTracker(instance, 
        provideTaskRepositoryFactory());
    FcmActivityMembersInjector.injectBillingClient(instance, settingsProvider.get());
    FcmActivityMembersInjector.injectTaskStore(instance, materialBaseProvider.get());
    FcmActivityMembersInjector.injectSyncManager(instance, objectDaoProvider.get());
    FcmActivityMembersInjector.injectNotificationHelper(instance, clientRepositoryProvider.get());
    FcmActivityMembersInjector.injectReminderScheduler(instance, taskTypeDaoProvider.get());
    FcmActivityMembersInjector.injectCalendarSync(instance, eventDaoProvider.get());
    FcmActivityMembersInjector.injectWidgetUpdater(instance, notificationDaoProvider.get());
    FcmActivityMembersInjector.injectAnalytics(instance, surveyTrackerProvider.get());
    return instance;
  }

  /**
   * Sets the BaseDialogFragment members on a FilesDialog first, then the dialog's own members.
   * Keep the base group before the subclass group when adding members, as the other injectors do.
   */
  @CanIgnoreReturnValue
  private FilesDialog injectTaskFragment(FilesDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, usageLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    // The storage member comes from provideTaskRepositoryFactory(), which is called once per
    // injection like the other factory methods here.
    DialogMembersInjector.injectStorage(instance, provideTaskRepositoryFactory());
    DialogMembersInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Sets four members on a StatusWarningField and returns the same instance. All four come from
   * providers, so the method does no other work.
   */
  @CanIgnoreReturnValue
  private StatusWarningField injectStatusWarningField2(StatusWarningField instance) {
    StatusWarningFieldMembersInjector.injectMaterialBase(instance, materialBaseProvider.get());
    StatusWarningFieldMembersInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    StatusWarningFieldMembersInjector.injectLogger(instance, loggerProvider.get());
    StatusWarningFieldMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    return instance;
  }

  /**
   * Injects an ApkUpdateFinishedBroadcastReceiver. The android helper is built fresh by
   * createAndroidHelper() on every call, while the other members come from providers.
   */
  @CanIgnoreReturnValue
  private ApkUpdateFinishedBroadcastReceiver injectApkUpdateReceiver(
      ApkUpdateFinishedBroadcastReceiver instance) {
    ApkUpdateFinishedBroadcastReceiverMembersInjector.injectStorage(instance, 
        provideTaskRepositoryFactory());
    ApkUpdateFinishedBroadcastReceiverMembersInjector.injectLogger(instance, loggerProvider.get());
    ApkUpdateFinishedBroadcastReceiverMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    // A new helper is made for each receiver instance. It is not shared with any other object
    // injected here.
    ApkUpdateFinishedBroadcastReceiverMembersInjector.injectAndroidHelper(instance, createAndroidHelper());
    return instance;
  }

  /**
   * Sets the DialogBaseInjector members before the TaskDialogFragment members, so the base group
   * stays first.
   */
  @CanIgnoreReturnValue
  private TaskDialogFragment injectDialogFragment(TaskDialogFragment instance) {
    DialogBaseInjector.injectLogger(instance, loggerProvider.get());
    DialogBaseInjector.injectAccountSession(instance, accountSessionProvider.get());
    TaskDialogFragmentInjector.injectStorage(instance, 
        provideTaskRepositoryFactory());
    TaskDialogFragmentInjector.injectEventBus(instance, eventBusProvider.get());
    TaskDialogFragmentInjector.injectFileDao(instance, fileDaoProvider.get());
    TaskDialogFragmentInjector.injectMaterialBase(instance, materialBaseProvider.get());
    return instance;
  }

  /**
   * TaskDetailFragment receives the same six BaseDialogFragment members as FilesDialog,
   * TaskListFragment, TaskFragmentBase and RecoveryPassFragment. A change to that group should be
   * made in all five methods.
   */
  @CanIgnoreReturnValue
  private TaskDetailFragment injectTaskDetailFragment(TaskDetailFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, usageLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    TaskDetailFragmentInjector.injectTaskLogger(instance, taskLoggerProvider.get());
    // The settings provider is also used for injectOtherHelper above, so this fragment gets two
    // members from the same provider.
    TaskDetailFragmentInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  /**
   * The ApkUpdateWarningField takes the most members of any field here, including the scheduler
   * and auth providers. Keep this list in step with ApkUpdateWarningFieldMembersInjector.
   */
  @CanIgnoreReturnValue
  private ApkUpdateWarningField injectApkUpdateWarningField2(ApkUpdateWarningField instance) {
    ApkUpdateWarningFieldMembersInjector.injectSettings(instance, settingsProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectLogger(instance, loggerProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectStorage(instance, 
        provideTaskRepositoryFactory());
    ApkUpdateWarningFieldMembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectAppVersionObserver(instance, appVersionObserverProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectEventBus(instance, eventBusProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectAuthProvider(instance, authProvider.get());
    ApkUpdateWarningFieldMembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    return instance;
  }

  /**
   * Sets three members on a PresenterBase and returns the same object.
   */
  @CanIgnoreReturnValue
  private PresenterBase injectPresenterBase(PresenterBase instance) {
    PresenterBaseInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    PresenterBaseInjector.injectAccountSession(instance, accountSessionProvider.get());
    PresenterBaseInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Fills a SyncEventsSubscriber, including the FCM registrar and the storage from
   * provideTaskRepositoryFactory().
   */
  @CanIgnoreReturnValue
  private SyncEventsSubscriber injectSyncWorker(SyncEventsSubscriber instance) {
    SyncEventsSubscriber_MembersInjector.injectLogger(instance, loggerProvider.get());
    SyncEventsSubscriber_MembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    SyncEventsSubscriber_MembersInjector.injectStorage(instance, 
        provideTaskRepositoryFactory());
    SyncEventsSubscriber_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyncEventsSubscriber_MembersInjector.injectSettings(instance, settingsProvider.get());
    SyncEventsSubscriber_MembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    SyncEventsSubscriber_MembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    SyncEventsSubscriber_MembersInjector.injectFcmRegistrar(instance, fcmRegistrarProvider.get());
    return instance;
  }

  /**
   * The ComponentBase members are set first, then the presenter. The presenter is built by
   * createAppSettingsPresenter() on each call, so every activity instance gets its own.
   */
  @CanIgnoreReturnValue
  private AppSettingsActivity injectAppSettingsActivity2(AppSettingsActivity instance) {
    ComponentBase_MembersInjector.injectLogger(instance, loggerProvider.get());
    ComponentBase_MembersInjector.injectActionLogger(instance, actionLoggerProvider.get());
    ComponentBase_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    ComponentBase_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    ComponentBase_MembersInjector.injectSettings(instance, settingsProvider.get());
    ComponentBase_MembersInjector.injectMemoryStore(instance, memoryStoreProvider.get());
    AppSettingsActivityMembersInjector.injectPresenter(instance, createAppSettingsPresenter());
    return instance;
  }

  /**
   * The presenter is made new on each call through createTaskFilterPresenter(). The action logger
   * comes from its provider.
   */
  @CanIgnoreReturnValue
  private FilterViewImpl injectFilterView2(FilterViewImpl instance) {
    FilterViewMembersInjector.injectPresenter(instance, createTaskFilterPresenter());
    FilterViewMembersInjector.injectActionLogger(instance, actionLoggerProvider.get());
    return instance;
  }

  /**
   * Only the work DAO is set on a SuggestedLabelField.
   */
  @CanIgnoreReturnValue
  private SuggestedLabelField injectSuggestedLabelField2(SuggestedLabelField instance) {
    SuggestedLabelFieldInjector.injectWorkDao(instance, workDaoProvider.get());
    return instance;
  }

  /**
   * The base dialog members come first, then the ServiceMembersInjector group. The task deleter
   * member is built by createLocalizer() on each call.
   */
  @CanIgnoreReturnValue
  private TaskListFragment injectTaskListFragment(TaskListFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, usageLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    ServiceMembersInjector.injectUserDao(instance, userDaoProvider.get());
    ServiceMembersInjector.injectEventBus(instance, eventBusProvider.get());
    ServiceMembersInjector.injectUploadTranslator(instance, deletableUploadTranslatorProvider.get());
    ServiceMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    ServiceMembersInjector.injectTaskDeleter(instance, createLocalizer());
    return instance;
  }

  /**
   * Activity members are set first, then the base-task members, then the FinishActivity members.
   * The material base is passed both through BaseTaskActivityMembersInjector and through
   * FinishActivityMembersInjector, and each call asks the provider again.
   */
  @CanIgnoreReturnValue
  private FinishActivity injectFinishActivity2(FinishActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectUsageLogger(instance, usageLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectDebugLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    BaseTaskActivityMembersInjector.injectMaterialBase(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectTaskLogger(instance, taskLoggerProvider.get());
    FinishActivityMembersInjector.injectLogger(instance, loggerProvider.get());
    FinishActivityMembersInjector.injectStorage(instance, 
        provideTaskRepositoryFactory());
    FinishActivityMembersInjector.injectResponsiblePersonRepository(instance, responsiblePersonRepositoryProvider.get());
    FinishActivityMembersInjector.injectTaskTypeDao(instance, taskTypeDaoProvider.get());
    FinishActivityMembersInjector.injectMaterialBase(instance, materialBaseProvider.get());
    FinishActivityMembersInjector.injectUserDao(instance, userDaoProvider.get());
    // The task saver is built per call by createCacheManager().
    FinishActivityMembersInjector.injectTaskSaver(instance, createCacheManager());
    FinishActivityMembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Sets the members of a SyncAlarmIntentService. The storage is obtained from
   * provideTaskRepositoryFactory() on each call.
   */
  @CanIgnoreReturnValue
  private SyncAlarmIntentService injectSyncAlarmService(SyncAlarmIntentService instance) {
    SyncAlarmIntentServiceMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    SyncAlarmIntentServiceMembersInjector.injectLogger(instance, loggerProvider.get());
    SyncAlarmIntentServiceMembersInjector.injectStorage(instance, 
        provideTaskRepositoryFactory());
    SyncAlarmIntentServiceMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    return instance;
  }

  /**
   * Uses the same activity and base-task order as FinishActivity and GalleryActivity, then adds
   * the logger.
   */
  @CanIgnoreReturnValue
  private BarcodeActivity injectBarcodeActivity2(BarcodeActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectUsageLogger(instance, usageLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectDebugLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    BaseTaskActivityMembersInjector.injectMaterialBase(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectTaskLogger(instance, taskLoggerProvider.get());
    BarcodeActivityMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Injects a ReportSectionsView with settings, the tab configuration DAO and the material base.
   */
  @CanIgnoreReturnValue
  private ReportSectionsView injectLocalFragment(ReportSectionsView instance) {
    ReportSectionsInjector.injectSettings(instance, settingsProvider.get());
    ReportSectionsInjector.injectTabConfigurationDao(instance, tabConfigurationDaoProvider.get());
    ReportSectionsInjector.injectMaterialBase(instance, materialBaseProvider.get());
    return instance;
  }

  /**
   * The authenticator, sync client, location tracker and network helper come from method calls
   * made per injection. The rest come from providers. Each SyncService instance therefore gets its
   * own results from those four calls.
   */
  @CanIgnoreReturnValue
  private SyncService injectSyncService2(SyncService instance) {
    SyncService_MembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    SyncService_MembersInjector.injectLogger(instance, loggerProvider.get());
    SyncService_MembersInjector.injectDownloadService(instance, androidDownloadServiceProvider.get());
    SyncService_MembersInjector.injectAuthenticator(instance, provideAuthenticator());
    SyncService_MembersInjector.injectApiFactory(instance, apiFactoryProvider.get());
    SyncService_MembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    SyncService_MembersInjector.injectSyncClient(instance, provideSyncClient());
    SyncService_MembersInjector.injectSettings(instance, settingsProvider.get());
    SyncService_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    SyncService_MembersInjector.injectLocationTracker(instance, provideLocationTracker());
    SyncService_MembersInjector.injectNetworkHelper(instance, createNetworkHelper());
    SyncService_MembersInjector.injectSurveyTracker(instance, surveyTrackerProvider.get());
    return instance;
  }

  /**
   * Sets only the seven shared activity members. Activities that need more use their own method,
   * which repeats these seven lines first.
   */
  @CanIgnoreReturnValue
  private BaseActivity injectSimpleActivity(BaseActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectUsageLogger(instance, usageLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectDebugLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    return instance;
  }

  /**
   * Sets the app settings, account session and logger on a SyncNotificationController.
   */
  @CanIgnoreReturnValue
  private SyncNotificationController injectNotificationBuilder(SyncNotificationController instance) {
    NotificationMembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    NotificationMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    NotificationMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * The pager members are set before the TaskPagerFragment logger.
   */
  @CanIgnoreReturnValue
  private TaskPagerFragment injectTaskPager(TaskPagerFragment instance) {
    PagerFragmentInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    PagerFragmentInjector.injectMaterialBase(instance, materialBaseProvider.get());
    TaskPagerFragmentInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * Sets only the six base dialog members, with none specific to the subclass.
   */
  @CanIgnoreReturnValue
  private TaskFragmentBase injectTaskFragmentBase(TaskFragmentBase instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, usageLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    return instance;
  }

  /**
   * After the shared activity and base-task members, only the note DAO is added.
   */
  @CanIgnoreReturnValue
  private GalleryActivity injectGalleryActivity2(GalleryActivity instance) {
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectClientConfiguration(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectUsageLogger(instance, usageLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectDebugLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAccountSession(instance, accountSessionProvider.get());
    BaseTaskActivityMembersInjector.injectMaterialBase(instance, materialBaseProvider.get());
    BaseTaskActivityMembersInjector.injectTaskLogger(instance, taskLoggerProvider.get());
    GalleryActivityMembersInjector.injectNoteDao(instance, noteDaoProvider.get());
    return instance;
  }

  /**
   * A SettingsDialogFragment receives just the DialogBaseInjector pair of logger and account
   * session.
   */
  @CanIgnoreReturnValue
  private SettingsDialogFragment injectSettingsFragment(SettingsDialogFragment instance) {
    DialogBaseInjector.injectLogger(instance, loggerProvider.get());
    DialogBaseInjector.injectAccountSession(instance, accountSessionProvider.get());
    return instance;
  }

  /**
   * The base dialog members are set first, then the event bus as the sync bus.
   */
  @CanIgnoreReturnValue
  private RecoveryPassFragment injectRecoveryPassFragment(RecoveryPassFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, materialBaseProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, usageLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
    RecoveryPassFragmentInjector.injectSyncBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Sets two members, the event bus and the delegating logger.
   */
  @CanIgnoreReturnValue
  private HeartBeatUserOnlineAlarmService injectHeartBeatService2(
      HeartBeatUserOnlineAlarmService instance) {
    HeartBeatUserOnlineAlarmServiceMembersInjector.injectEventBus(instance, eventBusProvider.get());
    HeartBeatUserOnlineAlarmServiceMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    return instance;
  }
}
