package app.di.component;
import app.api.ApiClient;
import app.di.helpers.DialogHelper;
import app.di.helpers.FormatHelper;
import app.di.helpers.UiHelper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import javax.inject.Provider;
import lt.telnolor.sync_abs.core.client.SyncClient;
import lt.telnolor.tasker.core.activities.ActivityMembersInjector;
import lt.telnolor.tasker.core.activities.BaseTaskActivity;
import lt.telnolor.tasker.core.activities.BaseTaskActivityMembersInjector;
import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.activities.TabsActivityMembersInjector;
import lt.telnolor.tasker.core.activities.TaskActivity;
import lt.telnolor.tasker.core.activities.TaskActivityMembersInjector;
import lt.telnolor.tasker.core.activities.TaskOpener;
import lt.telnolor.tasker.core.activities.TaskOpenerMembersInjector;
import lt.telnolor.tasker.core.activities.TaskRequestActivity;
import lt.telnolor.tasker.core.activities.TaskRequestActivityMembersInjector;
import lt.telnolor.tasker.core.auth2.AuthManager;
import lt.telnolor.tasker.core.auth2.LoginService;
import lt.telnolor.tasker.core.auth2.LoginService_MembersInjector;
import lt.telnolor.tasker.core.background.BackgroundWorker;
import lt.telnolor.tasker.core.boarding.BoardingActivity;
import lt.telnolor.tasker.core.boarding.BoardingActivityMembersInjector;
import lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiver;
import lt.telnolor.tasker.core.broadcastReceivers.BootBroadcastReceiverMembersInjector;
import lt.telnolor.tasker.core.broadcastReceivers.LocationProviderMonitoringBroadcastReceiver;
import lt.telnolor.tasker.core.broadcastReceivers.LocationProviderMonitoringBroadcastReceiverMembersInjector;
import lt.telnolor.tasker.core.dao.CommentDao;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.dao.FormDao;
import lt.telnolor.tasker.core.dao.GroupDao;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.dao.TaskAttachmentDao;
import lt.telnolor.tasker.core.dao.TaskRequestDao;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.dao.TaskStatusDao;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.dao.WorkTypeDao;
import lt.telnolor.tasker.core.dao.WorkUserDao;
import lt.telnolor.tasker.core.dao.checklists.ChecklistItemDao;
import lt.telnolor.tasker.core.dao.location.LocationProviderStateDao;
import lt.telnolor.tasker.core.fragments.TaskInfoFragment;
import lt.telnolor.tasker.core.details.TaskInfoFragmentMembersInjector;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.dialogs.EmailSignatureDialog;
import lt.telnolor.tasker.core.dialogs.EmailSignatureDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.LocationDialog;
import lt.telnolor.tasker.core.dialogs.LocationMembersInjector;
import lt.telnolor.tasker.core.dialogs.lookup.LookupEditDialog;
import lt.telnolor.tasker.core.dialogs.lookup.LookupEditDialogMembersInjector;
import lt.telnolor.tasker.core.lookup.dialog.LookupListDialog;
import lt.telnolor.tasker.core.lookup.dialog.LookupListDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs2.ConfirmDialog;
import lt.telnolor.tasker.core.dialogs2.ConfirmDialogMembersInjector;
import lt.telnolor.tasker.core.evaluations.EvaluationListFragment;
import lt.telnolor.tasker.core.evaluations.EvaluationListFragmentMembersInjector;
import lt.telnolor.tasker.core.evaluations.store.EvaluationStore;
import lt.telnolor.tasker.core.fields.LateStatusLabelField;
import lt.telnolor.tasker.core.fields.LateStatusLabelFieldMembersInjector;
import lt.telnolor.tasker.core.fields.user.MateChipsController;
import lt.telnolor.tasker.core.fields.user.MateChipsControllerInjector;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator_MembersInjector;
import lt.telnolor.tasker.core.notifications.NotificationHelper;
import lt.telnolor.tasker.core.notifications.TaskNotificationCollector;
import lt.telnolor.tasker.core.notifications.TaskNotificationCollectorInjector;
import lt.telnolor.tasker.core.pagers.TaskTabsPagerAdapter;
import lt.telnolor.tasker.core.pagers.TaskTabsPagerAdapter_MembersInjector;
import lt.telnolor.tasker.core.reports.DetailedReportSections;
import lt.telnolor.tasker.core.report.ReportClickHandler;
import lt.telnolor.tasker.core.report.ReportClickHandlerInjector;
import lt.telnolor.tasker.core.report.ReportSections;
import lt.telnolor.tasker.core.report.ReportSectionsInjector;
import lt.telnolor.tasker.core.services.LocationSaveIntentService;
import lt.telnolor.tasker.core.services.LocationSaveIntentServiceMembersInjector;
import lt.telnolor.tasker.core.sync2.scheduler.SyncScheduler;
import lt.telnolor.tasker.core.sync2.session.SessionSync;
import lt.telnolor.tasker.core.managers.task.TaskDeleter;
import lt.telnolor.tasker.core.managers.task.TaskDeleterMembersInjector;
import lt.telnolor.tasker.core.time.TimeSource;
import lt.telnolor.tasker.core.attachments.FileAddingHelperMembersInjector;
import lt.telnolor.tasker.core.attachments.TaskFileAttachment;
import lt.telnolor.tasker.core.attachments.TaskFileAttachmentInjector;
import lt.telnolor.tasker.core.domain.screen.TaskScreenImpl;
import lt.telnolor.tasker.core.domain.screen.TaskScreenImpl_MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.AnalyticsTracker;
import lt.telnolor.tasker.core.utils.boarding.BoardingPreferences;
import lt.telnolor.tasker.core.utils.logging.CallbackLogger;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.painting.BrushView;
import lt.telnolor.tasker.core.utils.painting.BrushViewInjector;
import lt.telnolor.tasker.core.utils.settings.SettingsStore;

/**
 * Dependency graph for the app. Each injectX method fills the fields of an instance that something
 * else constructed, using providers held in the fields below. Every provider is read at injection
 * time, so a scoped provider hands back one shared object and an unscoped one a new object per
 * call.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Providers are assigned outside the methods shown here. Each must be set before any inject
   * method runs, or the first get() call throws NullPointerException.
   */
  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<LocationProviderStateDao> locationProviderStateDaoProvider;

  private Provider<UserDao> userDaoProvider;

  private Provider<SyncClient> syncClientProvider;

  private Provider<SessionSync> sessionSyncProvider;

  private Provider<BoardingPreferences> boardingPreferencesProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<TabConfigurationDao> tabConfigurationDaoProvider;

  private Provider<TaskRequestDao> taskRequestDaoProvider;

  private Provider<TaskRequestFileDao> taskRequestFileDaoProvider;

  private Provider<SettingsStore> settingsStoreProvider;

  private Provider<UserTaskTimeDao> userTaskTimeDaoProvider;

  private Provider<SyncScheduler> syncSchedulerProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<TimeSource> timeSourceProvider;

  private Provider<CallbackLogger> callbackLoggerProvider;

  private Provider<UiHelper> uiHelperProvider;

  private Provider<ScreenLogger> screenLoggerProvider;

  private Provider<FormDao> formDaoProvider;

  private Provider<BackgroundWorker> backgroundWorkerProvider;

  private Provider<EvaluationStore> evaluationStoreProvider;

  private Provider<TaskStatusDao> taskStatusDaoProvider;

  private Provider<WorkDao> workDaoProvider;

  private Provider<CommentDao> commentDaoProvider;

  private Provider<DialogHelper> dialogHelperProvider;

  private Provider<WorkTypeDao> workTypeDaoProvider;

  private Provider<WorkUserDao> workUserDaoProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<GroupDao> groupDaoProvider;

  private Provider<TaskAttachmentDao> taskAttachmentDaoProvider;

  private Provider<FormatHelper> formatHelperProvider;

  private Provider<FileDao> fileDaoProvider;

  /**
   * A second ApiClient binding kept apart from apiClientProvider. TaskScreenImpl receives one of
   * each, so merging the two providers would change which client serves which call there.
   */
  private Provider<ApiClient> secondaryApiClientProvider;

  private Provider<ChecklistItemDao> checklistItemDaoProvider;

  private Provider<EventLogger> eventLoggerProvider;

  private Provider<TaskTypeDao> taskTypeDaoProvider;

  /**
   * Module instances kept for the getX() factory methods called below, such as getFileManager()
   * and getLocationHelper().
   */
  private final NetworkModule networkModule;

  private final TaskSyncModule taskSyncModule;

  @CanIgnoreReturnValue
  private TabsActivity injectTabsActivity(TabsActivity instance) {
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ActivityMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    ActivityMembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    // The same event logger provider feeds both the event logger and the activity logger slots. If
    // the binding is unscoped, these two fields receive two different instances.
    ActivityMembersInjector.injectActivityLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSyncClient(instance, syncClientProvider.get());
    ActivityMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    // TabsActivity receives the BaseTaskActivity members, so it must stay a subtype of
    // BaseTaskActivity for these calls to compile.
    BaseTaskActivityMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    BaseTaskActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    // The screen logger is set a second time, through the TabsActivity injector, after the base
    // injector has already set it. Keep this order if both injectors write to the same field.
    TabsActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    TabsActivityMembersInjector.injectApiClient(instance, apiClientProvider.get());
    TabsActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    // getFileManager() is called on each injection, so whether instances share a file manager
    // depends on that method, not on a provider.
    TabsActivityMembersInjector.injectFileManager(instance, getFileManager());
    TabsActivityMembersInjector.injectTabConfigurationDao(instance, tabConfigurationDaoProvider.get());
    TabsActivityMembersInjector.injectUserTaskTimeDao(instance, userTaskTimeDaoProvider.get());
    TabsActivityMembersInjector.injectWorkTypeDao(instance, workTypeDaoProvider.get());
    // Uses the same deletion helper factory as ConfirmDialog, so both perform deletion through the
    // same kind of object.
    TabsActivityMembersInjector.injectTaskDeletionHelper(instance, getTaskDeletionHelper());
    // The auth manager is injected again for the subclass's own field, after the base activity
    // already received one.
    TabsActivityMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BaseTaskActivity injectBaseTaskActivity(BaseTaskActivity instance) {
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ActivityMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    ActivityMembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectActivityLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSyncClient(instance, syncClientProvider.get());
    ActivityMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseTaskActivityMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    BaseTaskActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskInfoFragment injectTaskInfoFragment(TaskInfoFragment instance) {
    TaskInfoFragmentMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    TaskInfoFragmentMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskTabsPagerAdapter injectTaskTabsPagerAdapter(TaskTabsPagerAdapter instance) {
    TaskTabsPagerAdapter_MembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    TaskTabsPagerAdapter_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ReportSections injectReportSections(ReportSections instance) {
    ReportSectionsInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    ReportSectionsInjector.injectTabConfigurationDao(instance, tabConfigurationDaoProvider.get());
    ReportSectionsInjector.injectUiHelper(instance, uiHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LateStatusLabelField injectLateStatusLabelField(LateStatusLabelField instance) {
    LateStatusLabelFieldMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskActivity injectTaskActivity(TaskActivity instance) {
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ActivityMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    ActivityMembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectActivityLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSyncClient(instance, syncClientProvider.get());
    ActivityMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    BaseTaskActivityMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    BaseTaskActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    // The UI helper is set again for TaskActivity's own field, after BaseTaskActivity's field was
    // already set.
    TaskActivityMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    TaskActivityMembersInjector.injectTaskStatusDao(instance, taskStatusDaoProvider.get());
    TaskActivityMembersInjector.injectCommentDao(instance, commentDaoProvider.get());
    TaskActivityMembersInjector.injectApiClient(instance, apiClientProvider.get());
    TaskActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    TaskActivityMembersInjector.injectFileManager(instance, getFileManager());
    // getTaskViewFactory() is built per injection. It is not read from a provider field.
    TaskActivityMembersInjector.injectTaskViewFactory(instance, getTaskViewFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  private BoardingActivity injectBoardingActivity(BoardingActivity instance) {
    BoardingActivityMembersInjector.injectApiClient(instance, apiClientProvider.get());
    BoardingActivityMembersInjector.injectBoardingPreferences(instance, boardingPreferencesProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationDialog injectLocationDialog(LocationDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseDialogFragment_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    // The location helper comes from a factory method and is created on each injection of the
    // dialog.
    LocationMembersInjector.injectLocationHelper(instance, getLocationHelper());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskDeleter injectTaskDeleter(TaskDeleter instance) {
    TaskDeleterMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    TaskDeleterMembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    TaskDeleterMembersInjector.injectWorkTypeDao(instance, workTypeDaoProvider.get());
    TaskDeleterMembersInjector.injectWorkUserDao(instance, workUserDaoProvider.get());
    TaskDeleterMembersInjector.injectFormDao(instance, formDaoProvider.get());
    TaskDeleterMembersInjector.injectGroupDao(instance, groupDaoProvider.get());
    TaskDeleterMembersInjector.injectTaskAttachmentDao(instance, taskAttachmentDaoProvider.get());
    TaskDeleterMembersInjector.injectFormatHelper(instance, formatHelperProvider.get());
    TaskDeleterMembersInjector.injectFileDao(instance, fileDaoProvider.get());
    TaskDeleterMembersInjector.injectChecklistItemDao(instance, checklistItemDaoProvider.get());
    TaskDeleterMembersInjector.injectTaskTypeDao(instance, taskTypeDaoProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BootBroadcastReceiver injectBootBroadcastReceiver(BootBroadcastReceiver instance) {
    BootBroadcastReceiverMembersInjector.injectApiClient(instance, apiClientProvider.get());
    BootBroadcastReceiverMembersInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    BootBroadcastReceiverMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationProviderMonitoringBroadcastReceiver injectLocationProviderMonitoringBroadcastReceiver(
      LocationProviderMonitoringBroadcastReceiver instance) {
    LocationProviderMonitoringBroadcastReceiverMembersInjector.injectApiClient(instance, apiClientProvider.get());
    LocationProviderMonitoringBroadcastReceiverMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    LocationProviderMonitoringBroadcastReceiverMembersInjector.injectLocationProviderStateDao(
        instance, locationProviderStateDaoProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskOpener injectTaskOpener(TaskOpener instance) {
    TaskOpenerMembersInjector.injectApiClient(instance, apiClientProvider.get());
    TaskOpenerMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    TaskOpenerMembersInjector.injectTaskStatusDao(instance, taskStatusDaoProvider.get());
    TaskOpenerMembersInjector.injectWorkDao(instance, workDaoProvider.get());
    TaskOpenerMembersInjector.injectCommentDao(instance, commentDaoProvider.get());
    TaskOpenerMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    TaskOpenerMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BrushView injectBrushView(BrushView instance) {
    BrushViewInjector.injectFileManager(instance, getFileManager());
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationSaveIntentService injectLocationSaveIntentService(LocationSaveIntentService instance) {
    LocationSaveIntentServiceMembersInjector.injectLocationSaver(instance, getLocationSaver());
    LocationSaveIntentServiceMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskNotificationCollector injectTaskNotificationCollector(TaskNotificationCollector instance) {
    TaskNotificationCollectorInjector.injectApiClient(instance, apiClientProvider.get());
    TaskNotificationCollectorInjector.injectUiHelper(instance, uiHelperProvider.get());
    TaskNotificationCollectorInjector.injectTaskTypeDao(instance, taskTypeDaoProvider.get());
    TaskNotificationCollectorInjector.injectAuthManager(instance, authManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private EmailSignatureDialog injectEmailSignatureDialog(EmailSignatureDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseDialogFragment_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    // Besides the base dialog members, this dialog receives the sync client and the sync
    // scheduler.
    EmailSignatureDialogMembersInjector.injectSyncClient(instance, syncClientProvider.get());
    EmailSignatureDialogMembersInjector.injectSyncScheduler(instance, syncSchedulerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginService injectLoginService(LoginService instance) {
    LoginService_MembersInjector.injectSessionSync(instance, sessionSyncProvider.get());
    LoginService_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    LoginService_MembersInjector.injectSyncClient(instance, syncClientProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private DetailedReportSections injectDetailedReportSections(DetailedReportSections instance) {
    ReportSectionsInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    ReportSectionsInjector.injectTabConfigurationDao(instance, tabConfigurationDaoProvider.get());
    ReportSectionsInjector.injectUiHelper(instance, uiHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ConfirmDialog injectConfirmDialog(ConfirmDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseDialogFragment_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    // ConfirmDialog sets the API client and UI helper twice: once through the base dialog injector
    // and once through its own. This order leaves its own field written last.
    ConfirmDialogMembersInjector.injectApiClient(instance, apiClientProvider.get());
    ConfirmDialogMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    ConfirmDialogMembersInjector.injectFileManager(instance, getFileManager());
    ConfirmDialogMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    ConfirmDialogMembersInjector.injectTaskTypeDao(instance, taskTypeDaoProvider.get());
    // Shares the deletion helper factory with TabsActivity.
    ConfirmDialogMembersInjector.injectTaskDeletionHelper(instance, getTaskDeletionHelper());
    return instance;
  }

  @CanIgnoreReturnValue
  private LookupListDialog injectLookupListDialog(LookupListDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseDialogFragment_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    LookupListDialogMembersInjector.injectSyncClient(instance, syncClientProvider.get());
    // The event logger is injected again, through LookupListDialog's own injector.
    LookupListDialogMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    LookupListDialogMembersInjector.injectSyncScheduler(instance, syncSchedulerProvider.get());
    LookupListDialogMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskRequestActivity injectTaskRequestActivity(TaskRequestActivity instance) {
    ActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ActivityMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    ActivityMembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectActivityLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSyncClient(instance, syncClientProvider.get());
    ActivityMembersInjector.injectAuthManager(instance, authManagerProvider.get());
    TaskRequestActivityMembersInjector.injectApiClient(instance, apiClientProvider.get());
    TaskRequestActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    TaskRequestActivityMembersInjector.injectFileManager(instance, getFileManager());
    TaskRequestActivityMembersInjector.injectTaskRequestDao(instance, taskRequestDaoProvider.get());
    TaskRequestActivityMembersInjector.injectWorkDao(instance, workDaoProvider.get());
    TaskRequestActivityMembersInjector.injectTaskRequestFileDao(instance, taskRequestFileDaoProvider.get());
    // Receives the sync scheduler along with the task request and task request file data access
    // objects.
    TaskRequestActivityMembersInjector.injectSyncScheduler(instance, syncSchedulerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ReportClickHandler injectReportClickHandler(ReportClickHandler instance) {
    ReportClickHandlerInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LookupEditDialog injectLookupEditDialog(LookupEditDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectCallbackLogger(instance, callbackLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    BaseDialogFragment_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectSettingsStore(instance, settingsStoreProvider.get());
    LookupEditDialogMembersInjector.injectApiClient(instance, apiClientProvider.get());
    LookupEditDialogMembersInjector.injectTimeSource(instance, timeSourceProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskFileAttachment injectTaskFileAttachment(TaskFileAttachment instance) {
    FileAddingHelperMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    FileAddingHelperMembersInjector.injectApiClient(instance, apiClientProvider.get());
    FileAddingHelperMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    FileAddingHelperMembersInjector.injectFileManager(instance, getFileManager());
    TaskFileAttachmentInjector.injectTaskRequestFileDao(instance, taskRequestFileDaoProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private EvaluationListFragment injectEvaluationListFragment(EvaluationListFragment instance) {
    EvaluationListFragmentMembersInjector.injectEvaluationStore(instance, evaluationStoreProvider.get());
    EvaluationListFragmentMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    EvaluationListFragmentMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    EvaluationListFragmentMembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MateChipsController injectMateChipsController(MateChipsController instance) {
    MateChipsControllerInjector.injectUserDao(instance, userDaoProvider.get());
    MateChipsControllerInjector.injectApiClient(instance, apiClientProvider.get());
    MateChipsControllerInjector.injectAuthManager(instance, authManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskScreenImpl injectTaskScreenImpl(TaskScreenImpl instance) {
    TaskScreenImpl_MembersInjector.injectSecondaryApiClient(instance, secondaryApiClientProvider.get());
    TaskScreenImpl_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    TaskScreenImpl_MembersInjector.injectFileManager(instance, getFileManager());
    TaskScreenImpl_MembersInjector.injectUiHelper(instance, uiHelperProvider.get());
    TaskScreenImpl_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
    // getModelMapper() is used only here.
    TaskScreenImpl_MembersInjector.injectModelMapper(instance, getModelMapper());
    return instance;
  }

  @CanIgnoreReturnValue
  private GcmSyncInitiator injectGcmSyncInitiator(GcmSyncInitiator instance) {
    GcmSyncInitiator_MembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    GcmSyncInitiator_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    GcmSyncInitiator_MembersInjector.injectFileManager(instance, getFileManager());
    GcmSyncInitiator_MembersInjector.injectNotificationHelper(instance, notificationHelperProvider.get());
    return instance;
  }

}
