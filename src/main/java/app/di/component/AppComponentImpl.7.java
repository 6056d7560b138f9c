package app.di.component;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.annotations.Provider;
import app.task.repository.MaterialBase;
import app.material.repository.MaterialSyncRepository;
import app.logging.Logger;
import lt.telnolor.sync_abs.common.events.EventBus;
import lt.telnolor.tasker.core.ManualWebView;
import lt.telnolor.tasker.core.ManualWebViewMembersInjector;
import lt.telnolor.tasker.core.activities.ActivityMembersInjector;
import lt.telnolor.tasker.core.activities.PaintingActivity;
import lt.telnolor.tasker.core.activities.PaintingActivityMembersInjector;
import lt.telnolor.tasker.core.activities.PlanTabsActivity;
import lt.telnolor.tasker.core.activities.PlanTabsActivityMembersInjector;
import lt.telnolor.tasker.core.android.NetworkHelper;
import lt.telnolor.tasker.core.android.SyncHelper;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.attachments.AttachmentPicker;
import lt.telnolor.tasker.core.attachments.AttachmentPickerInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.media.Md5Verifier;
import lt.telnolor.tasker.core.common.storage.Storage;
import lt.telnolor.tasker.core.common.storage.TimeTracker;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.CoordinatesDao;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.data.repository.ObjectFileDao;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.data.repository.TaskTypeDao;
import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di2.AuthenticatorFactory;
import lt.telnolor.tasker.core.di2.ClientFactory2;
import lt.telnolor.tasker.core.di2.ConfigFactory;
import lt.telnolor.tasker.core.di2.ConfigModule;
import lt.telnolor.tasker.core.di2.FeatureModule;
import lt.telnolor.tasker.core.di2.LocationManagerFactory;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.ProvideContextFactory;
import lt.telnolor.tasker.core.di2.ProvideSyncDFactory;
import lt.telnolor.tasker.core.di2.ProvideTimeTrackerFactory;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.dialogs.DumbConfirmationDialog;
import lt.telnolor.tasker.core.dialogs.DumbDialogFragment;
import lt.telnolor.tasker.core.dialogs.DumbDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.TrackerFieldInjector;
import lt.telnolor.tasker.core.dialogs.UpgradeDialog;
import lt.telnolor.tasker.core.dialogs.UpgradeDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.UserInfoDialogFragment;
import lt.telnolor.tasker.core.dialogs.UserInfoDialogFragmentInjector;
import lt.telnolor.tasker.core.lookup.dialog.BaseDialog_MembersInjector;
import lt.telnolor.tasker.core.lookup.dialog.ObjectFilesFragment;
import lt.telnolor.tasker.core.lookup.dialog.ObjectFilesFragmentMembersInjector;
import lt.telnolor.tasker.core.evaluations.EvaluationListFragmentMembersInjector;
import lt.telnolor.tasker.core.evaluations.EvaluationTabFragment;
import lt.telnolor.tasker.core.evaluations.jobs.EvaluationJobs;
import lt.telnolor.tasker.core.evaluations.view.EvaluationAdapterItemView;
import lt.telnolor.tasker.core.evaluations.view.EvaluationAnswerItemView_MembersInjector;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.fragments.NotesFragment;
import lt.telnolor.tasker.core.fragments.NotesFragmentInjector;
import lt.telnolor.tasker.core.fragments.PlacesFragment;
import lt.telnolor.tasker.core.fragments.PlacesFragmentInjector;
import lt.telnolor.tasker.core.fragments.TabFragmentMembersInjector;
import lt.telnolor.tasker.core.routeplan.RouteOrderFragment;
import lt.telnolor.tasker.core.routeplan.RouteOrderFragmentMembersInjector;
import lt.telnolor.tasker.core.location.LocationSaver;
import lt.telnolor.tasker.core.location.LocationScheduler;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewImpl;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewMembersInjector;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.scan.PlaceScanner;
import lt.telnolor.tasker.core.scan.PlaceScannerMembersInjector;
import lt.telnolor.tasker.core.gcm.processors.DatabaseBackupProcessor;
import lt.telnolor.tasker.core.gcm.processors.DatabaseBackupProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.DeleteFcmTokenProcessor;
import lt.telnolor.tasker.core.gcm.processors.DeleteFcmTokenProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.FcmCheckProcessor;
import lt.telnolor.tasker.core.gcm.processors.FcmCheckProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.GcmOnlineRequestProcessor;
import lt.telnolor.tasker.core.gcm.processors.GcmOnlineRequestProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.QueryLogHandler;
import lt.telnolor.tasker.core.gcm.processors.QueryLogHandlerInjector;
import lt.telnolor.tasker.core.gcm.processors.SendDatabaseToServerProcessor;
import lt.telnolor.tasker.core.gcm.processors.SendDatabaseToServerProcessor_MembersInjector;
import lt.telnolor.tasker.core.gcm.processors.TaskSignatureSentProcessor;
import lt.telnolor.tasker.core.gcm.processors.TaskSignatureSentProcessor_MembersInjector;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.services.ReminderScheduler;
import lt.telnolor.tasker.core.services.ReminderSchedulerMembersInjector;
import lt.telnolor.tasker.core.sync2.NetworkProvider;
import lt.telnolor.tasker.core.sync2.api.ApiFactory;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsPresenter;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.main.filter.FilterPresenter;
import lt.telnolor.tasker.core.ui.pin.PinActivity;
import lt.telnolor.tasker.core.ui.pin.PinActivity_MembersInjector;
import lt.telnolor.tasker.core.unassigned.detail.UnassignedTaskActivity;
import lt.telnolor.tasker.core.unassigned.detail.UnassignedTaskActivityInjector;
import lt.telnolor.tasker.core.unassigned.list.UnassignedTaskListActivity;
import lt.telnolor.tasker.core.unassigned.list.UnassignedTaskListActivity_MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.widgets.PlanAllTasksWidget;
import lt.telnolor.tasker.core.widgets.PlanAllTasksWidgetMembersInjector;

import okhttp3.Authenticator;

// Dependency injection component: builds dependencies and injects them into activities, fragments,
// dialogs, widgets and other components.
public final class AppComponentImpl implements AppComponent {
    private Provider<NotificationDispatcher> notificationService;
    private Provider<ObjectMapper> objectMapper;
    private Provider<EventBus> syncClientProvider;
    private Provider<ApiFactory> sync2Component;
    private Provider<ObjectFileDao> clockProvider;
    private Provider<PlaceRepository> accountProvider2;
    private Provider<AppSettings> clockProvider3;
    private Provider<AccountSession> authProvider2;
    private Provider<FilterSettingsApi> logger;
    private Provider<MemoryStore> applicationProvider;
    private Provider<SettingsSingleton> settingsProvider;
    private Provider<FcmRegistrar> fcmProvider;
    private Provider<TaskerDeletableUploadTranslator> syncScheduler;
    private Provider<EventLogger> clipboardHelper;
    private Provider<ClientConfiguration> locationProvider;
    private Provider<ScreenLogger> logger2;
    private Provider<MaterialBase> contextProvider;
    private Provider<TaskLogger> analyticsProvider;
    private Provider<ImageDao> exportProvider;
    private Provider<NoteRepository> colorDao;
    private Provider<MaterialSyncRepository> taskRepoProvider;
    private Provider<ActionLogger> analyticsProvider2;
    private Provider<SchedulerProvider> sessionProvider;
    private Provider<CoordinatesDao> dataMigrator;
    private Provider<EvaluationJobs> evaluationProvider;
    private Provider<TaskTypeDao> profileProvider;
    private Provider<lt.telnolor.tasker.core.data.dao.ObjectFileDao> clockStoreProvider;
    private Provider<MessageDao> alarmScheduler2;
    private Provider<Logger> apiProvider;
    private Provider<PlaceRecordRepository> dialogProvider2;
    private Provider<DelegatingLogger> clockProvider5;
    private final AppModule appModule;
    private final FeatureModule appModule2;
    private final ConfigModule evaluationsModule;
    private final NetworkModule appModule3;
    private final TaskSyncModule networkModule;

    @CanIgnoreReturnValue
    private NotesFragment injectAccountHolder(NotesFragment notesFragment) {
        NotesFragmentInjector.injectNoteRepository(notesFragment, colorDao.get());
        return notesFragment;
    }

    @CanIgnoreReturnValue
    private UnassignedTaskActivity injectUnassignedTaskActivity2(UnassignedTaskActivity activity) {
        // Every get() call asks its provider again. This method does not decide whether a fresh or
        // shared instance comes back. The providers are non-final fields, so they are null until
        // assigned, and calling this earlier throws NullPointerException.
        ActivityMembersInjector.injectEventLogger(activity, clipboardHelper.get());
        ActivityMembersInjector.injectClientConfiguration(activity, locationProvider.get());
        ActivityMembersInjector.injectScreenLogger(activity, logger2.get());
        // The same DelegatingLogger provider feeds both the delegating-logger slot and the plain
        // logger slot. Changing that provider changes both.
        ActivityMembersInjector.injectDelegatingLogger(
        activity, clockProvider5.get());
        ActivityMembersInjector.injectLogger(
        activity, clockProvider5.get());
        ActivityMembersInjector.injectEventBus(activity, syncClientProvider.get());
        ActivityMembersInjector.injectAccountSession(
        activity, authProvider2.get());
        // provideTaskRepositoryFactory() runs its whole factory chain again on each call. Nothing
        // here caches the Storage it returns.
        UnassignedTaskActivityInjector.injectNavigator(activity, provideTaskRepositoryFactory());
        UnassignedTaskActivityInjector.injectSyncClient(
        activity, syncClientProvider.get());
        UnassignedTaskActivityInjector.injectEventBus(
        activity, apiProvider.get());
        UnassignedTaskActivityInjector.injectClock(
        activity, clockProvider5.get());
        return activity;
    }

    /**
     * Builds the TimeTracker from the config module and the application context each time it is
     * called. provideTaskRepositoryFactory() depends on it, so any change here reaches every
     * Storage consumer.
     */
    private TimeTracker provideTimeTracker() {
        // The context is fetched on every call rather than held in a field, so it follows whatever
        // appModule provides at call time.
        return ProvideTimeTrackerFactory.create(evaluationsModule, ProvideContextFactory.provideContext(appModule));
    }

    @CanIgnoreReturnValue
    private DumbConfirmationDialog injectStatusHolder(DumbConfirmationDialog dumbConfirmationDialog) {
        TrackerFieldInjector.injectTracker(dumbConfirmationDialog, clipboardHelper.get());
        return dumbConfirmationDialog;
    }

    @CanIgnoreReturnValue
    private ReminderScheduler injectService(ReminderScheduler reminderScheduler) {
        ReminderSchedulerMembersInjector.injectTaskTypeRepository(reminderScheduler, profileProvider.get());
        ReminderSchedulerMembersInjector.injectTaskRepository(reminderScheduler, contextProvider.get());
        ReminderSchedulerMembersInjector.injectMessageRepository(
        reminderScheduler, alarmScheduler2.get());
        ReminderSchedulerMembersInjector.injectNotifier(reminderScheduler, notificationService.get());
        return reminderScheduler;
    }

    @CanIgnoreReturnValue
    private UnassignedTaskListActivity injectUnassignedTaskListActivity2(UnassignedTaskListActivity activity
    ) {
        ActivityMembersInjector.injectEventLogger(activity, clipboardHelper.get());
        ActivityMembersInjector.injectClientConfiguration(activity, locationProvider.get());
        ActivityMembersInjector.injectScreenLogger(activity, logger2.get());
        ActivityMembersInjector.injectDelegatingLogger(
        activity, clockProvider5.get());
        ActivityMembersInjector.injectLogger(
        activity, clockProvider5.get());
        ActivityMembersInjector.injectEventBus(activity, syncClientProvider.get());
        ActivityMembersInjector.injectAccountSession(
        activity, authProvider2.get());
        // The sync repository slot receives the EventBus provider's value, the same one set
        // through injectEventBus above.
        UnassignedTaskListActivity_MembersInjector.injectSyncRepository(
        activity, syncClientProvider.get());
        return activity;
    }

    /**
     * Builds a new presenter on every call from the filter-settings and app-settings providers.
     * Argument order must match the constructor, because the two values have different types.
     */
    private AppSettingsPresenter createAppSettingsPresenter() {
        return new AppSettingsPresenter(logger
                .get(), clockProvider3
                .get());
    }

    @CanIgnoreReturnValue
    private DumbDialogFragment injectSyncHolder(DumbDialogFragment dumbDialogFragment) {
        DumbDialogMembersInjector.injectTracker(dumbDialogFragment, clipboardHelper.get());
        return dumbDialogFragment;
    }

    @CanIgnoreReturnValue
    private AttachmentPicker injectTaskFilter(AttachmentPicker attachmentPicker) {
        AttachmentPickerInjector.setFileStorage(attachmentPicker, analyticsProvider.get());
        AttachmentPickerInjector.setSyncClient(attachmentPicker, apiProvider.get());
        AttachmentPickerInjector.setPreferences(
        attachmentPicker, clockProvider5.get());
        AttachmentPickerInjector.setStorageDir(attachmentPicker, provideTaskRepositoryFactory());
        AttachmentPickerInjector.setSyncScheduler(
        attachmentPicker, syncClientProvider.get());
        AttachmentPickerInjector.setDatabase(
        attachmentPicker, clockStoreProvider.get());
        return attachmentPicker;
    }

    @CanIgnoreReturnValue
    private UpgradeDialog injectTaskFieldsHolder(UpgradeDialog upgradeDialog) {
        BaseDialogFragment_MembersInjector.injectAnalytics(upgradeDialog, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(upgradeDialog, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(upgradeDialog, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(upgradeDialog, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(
        upgradeDialog, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(upgradeDialog, settingsProvider.get());
        UpgradeDialogMembersInjector.injectLogger(upgradeDialog, apiProvider.get());
        UpgradeDialogMembersInjector.injectFileStore(upgradeDialog, provideTaskRepositoryFactory());
        UpgradeDialogMembersInjector.injectEventBus(upgradeDialog, syncClientProvider.get());
        UpgradeDialogMembersInjector.injectAccount(
        upgradeDialog, authProvider2.get());
        return upgradeDialog;
    }

    /**
     * Combines the network module with the ApiFactory provider's current value. It is re-evaluated
     * on every call.
     */
    private NetworkProvider provideSyncClient() {
        return ProvideSyncDFactory.provideSyncD(appModule3, sync2Component.get());
    }

    @CanIgnoreReturnValue
    private EvaluationAdapterItemView injectEvaluationAdapterItemView2(EvaluationAdapterItemView view) {
        EvaluationAnswerItemView_MembersInjector.injectLogger(view, apiProvider.get());
        return view;
    }

    @CanIgnoreReturnValue
    private ObjectHistoryViewImpl injectObjectHistoryView2(ObjectHistoryViewImpl impl) {
        ObjectHistoryViewMembersInjector.injectPresenter(impl, createStorageHelper());
        return impl;
    }

    @CanIgnoreReturnValue
    private UserInfoDialogFragment injectListHolder(UserInfoDialogFragment userInfoDialogFragment) {
        BaseDialogFragment_MembersInjector.injectAnalytics(
        userInfoDialogFragment, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(
        userInfoDialogFragment, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(
        userInfoDialogFragment, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(userInfoDialogFragment, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(
        userInfoDialogFragment, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(
        userInfoDialogFragment, settingsProvider.get());
        UserInfoDialogFragmentInjector.setAuthService(
        userInfoDialogFragment, authProvider2.get());
        UserInfoDialogFragmentInjector.setSessionManager(
        userInfoDialogFragment, provideTaskRepositoryFactory());
        UserInfoDialogFragmentInjector.setLogger(
        userInfoDialogFragment, clockProvider5.get());
        UserInfoDialogFragmentInjector.setSyncService(
        userInfoDialogFragment, syncClientProvider.get());
        return userInfoDialogFragment;
    }

    /**
     * Builds the OkHttp Authenticator from the logger, account session and event bus current at
     * call time. The network module receives all three from here.
     */
    private Authenticator provideAuthenticator() {
        return AuthenticatorFactory.proxyProvideAuthenticator(appModule3, clockProvider5.get(), authProvider2.get(), syncClientProvider.get());
    }

    @CanIgnoreReturnValue
    private EvaluationTabFragment injectEvaluationHolder(EvaluationTabFragment evaluationTabFragment) {
        EvaluationListFragmentMembersInjector.injectEvaluationJobs(
        evaluationTabFragment, evaluationProvider.get());
        EvaluationListFragmentMembersInjector.injectLogger(
        evaluationTabFragment, clockProvider5.get());
        EvaluationListFragmentMembersInjector.injectTaskLogger(
        evaluationTabFragment, analyticsProvider.get());
        EvaluationListFragmentMembersInjector.injectMaterialBase(
        evaluationTabFragment, contextProvider.get());
        return evaluationTabFragment;
    }

    @CanIgnoreReturnValue
    private ObjectFilesFragment injectTaskHolder(ObjectFilesFragment objectFilesFragment) {
        BaseDialogFragment_MembersInjector.injectAnalytics(objectFilesFragment, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(
        objectFilesFragment, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(objectFilesFragment, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(objectFilesFragment, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(
        objectFilesFragment, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(
        objectFilesFragment, settingsProvider.get());
        BaseDialog_MembersInjector.injectEventBus(
        objectFilesFragment, syncClientProvider.get());
        BaseDialog_MembersInjector.injectSettingsStore(
        objectFilesFragment, clockProvider5.get());
        BaseDialog_MembersInjector.injectSyncStore(
        objectFilesFragment, syncScheduler.get());
        BaseDialog_MembersInjector.injectDbStore(
        objectFilesFragment, locationProvider.get());
        // provideLocationTracker() builds a new LocationSaver inside it, so each fragment gets its
        // own tracker chain.
        ObjectFilesFragmentMembersInjector.injectLocationProvider(
        objectFilesFragment, provideLocationTracker());
        ObjectFilesFragmentMembersInjector.injectLogger(
        objectFilesFragment, clockProvider5.get());
        ObjectFilesFragmentMembersInjector.injectFileRepository(
        objectFilesFragment, clockProvider.get());
        ObjectFilesFragmentMembersInjector.injectObjectType(objectFilesFragment, provideTaskRepositoryFactory());
        ObjectFilesFragmentMembersInjector.injectEventBus(
        objectFilesFragment, syncClientProvider.get());
        return objectFilesFragment;
    }

    @CanIgnoreReturnValue
    private ManualWebView injectNotifierHolder(ManualWebView manualWebView) {
        ManualWebViewMembersInjector.injectLogger(
        manualWebView, apiProvider.get());
        return manualWebView;
    }

    /**
     * Each call builds a new TimeTracker and passes it to the config factory. Consumers therefore
     * should not expect this method alone to give them a shared Storage.
     */
    private Storage provideTaskRepositoryFactory() {
        return ConfigFactory.provideConfig(evaluationsModule, provideTimeTracker());
    }

    @CanIgnoreReturnValue
    private DeleteFcmTokenProcessor injectSyncSettings(DeleteFcmTokenProcessor deleteFcmTokenProcessor) {
        DeleteFcmTokenProcessor_MembersInjector.setTokenStore(
        deleteFcmTokenProcessor, clockProvider3.get());
        DeleteFcmTokenProcessor_MembersInjector.setFcmClient(
        deleteFcmTokenProcessor, fcmProvider.get());
        return deleteFcmTokenProcessor;
    }

    @CanIgnoreReturnValue
    private PaintingActivity injectPaintingActivity2(PaintingActivity activity) {
        ActivityMembersInjector.injectEventLogger(activity, clipboardHelper.get());
        ActivityMembersInjector.injectClientConfiguration(activity, locationProvider.get());
        ActivityMembersInjector.injectScreenLogger(activity, logger2.get());
        ActivityMembersInjector.injectDelegatingLogger(
        activity, clockProvider5.get());
        ActivityMembersInjector.injectLogger(
        activity, clockProvider5.get());
        ActivityMembersInjector.injectEventBus(activity, syncClientProvider.get());
        ActivityMembersInjector.injectAccountSession(
        activity, authProvider2.get());
        PaintingActivityMembersInjector.injectPaintingHelper(activity, provideTaskRepositoryFactory());
        return activity;
    }

    /**
     * Builds a new presenter per call. The five provider values are taken in constructor order,
     * and reordering them breaks the call when types differ.
     */
    private FilterPresenter createTaskFilterPresenter() {
        return new FilterPresenter(
                sessionProvider.get(),
                apiProvider.get(),
                logger.get(),
                taskRepoProvider.get(),
                authProvider2.get());
    }

    @CanIgnoreReturnValue
    private DatabaseBackupProcessor injectReminderHolder(DatabaseBackupProcessor databaseBackupProcessor) {
        DatabaseBackupProcessor_MembersInjector.setUserSession(
        databaseBackupProcessor, provideTaskRepositoryFactory());
        DatabaseBackupProcessor_MembersInjector.setLogger(
        databaseBackupProcessor, clockProvider5.get());
        DatabaseBackupProcessor_MembersInjector.setEventBus(
        databaseBackupProcessor, syncClientProvider.get());
        return databaseBackupProcessor;
    }

    @CanIgnoreReturnValue
    private PinActivity injectPinActivity2(PinActivity activity) {
        ComponentBase_MembersInjector.setApi(activity, apiProvider.get());
        ComponentBase_MembersInjector.setRepository(
        activity, analyticsProvider2.get());
        ComponentBase_MembersInjector.setSync(activity, syncClientProvider.get());
        ComponentBase_MembersInjector.setSettings(activity, sessionProvider.get());
        ComponentBase_MembersInjector.setAnalytics(
        activity, settingsProvider.get());
        ComponentBase_MembersInjector.setApplication(
        activity, applicationProvider.get());
        // createPinController() is invoked once per injected activity.
        PinActivity_MembersInjector.setPresenter(activity, createPinController());
        return activity;
    }

    /**
     * Needs the feature module, the context, a logger and a new LocationSaver. A change to
     * createLocationProvider() affects every tracker built here.
     */
    private LocationTracker provideLocationTracker() {
        return LocationManagerFactory.provideLocationManager(appModule2, ProvideContextFactory.provideContext(appModule), apiProvider.get(), createLocationProvider());
    }

    @CanIgnoreReturnValue
    private SendDatabaseToServerProcessor injectSyncHolderE(SendDatabaseToServerProcessor sendDatabaseToServerProcessor) {
        SendDatabaseToServerProcessor_MembersInjector.setUserSession(
        sendDatabaseToServerProcessor, provideTaskRepositoryFactory());
        SendDatabaseToServerProcessor_MembersInjector.setLogger(
        sendDatabaseToServerProcessor, clockProvider5.get());
        SendDatabaseToServerProcessor_MembersInjector.setEventBus(
        sendDatabaseToServerProcessor, syncClientProvider.get());
        return sendDatabaseToServerProcessor;
    }

    @CanIgnoreReturnValue
    private PlaceScanner injectAlarmHolder(PlaceScanner placeScanner) {
        PlaceScannerMembersInjector.setPlaceRecordRepo(placeScanner, dialogProvider2.get());
        PlaceScannerMembersInjector.setPlaceRepo(placeScanner, accountProvider2.get());
        PlaceScannerMembersInjector.setCodeParser(
        placeScanner, contextProvider.get());
        PlaceScannerMembersInjector.setLocationSource(placeScanner, provideLocationTracker());
        PlaceScannerMembersInjector.setSession(
        placeScanner, authProvider2.get());
        return placeScanner;
    }

    /**
     * Creates a new helper around the application context on every call.
     */
    private SyncHelper createAndroidHelper() {
        return new SyncHelper(ProvideContextFactory.provideContext(appModule));
    }

    @CanIgnoreReturnValue
    private FcmCheckProcessor injectRecurrenceHolder(FcmCheckProcessor fcmCheckProcessor) {
        FcmCheckProcessor_MembersInjector.setEventBus(
        fcmCheckProcessor, syncClientProvider.get());
        return fcmCheckProcessor;
    }

    @CanIgnoreReturnValue
    private PlacesFragment injectCalendarHolder(PlacesFragment placesFragment) {
        TabFragmentMembersInjector.injectLogger(placesFragment, apiProvider.get());
        TabFragmentMembersInjector.injectAuthService(
        placesFragment, authProvider2.get());
        PlacesFragmentInjector.injectSyncBus(
        placesFragment, syncClientProvider.get());
        PlacesFragmentInjector.injectTaskRepository(
        placesFragment, contextProvider.get());
        return placesFragment;
    }

    /**
     * Creates a new scheduler from the context, the logger and the filter-settings provider.
     */
    private LocationScheduler createLocationHelper() {
        return new LocationScheduler(ProvideContextFactory.provideContext(appModule), apiProvider.get(), logger
                .get());
    }

    @CanIgnoreReturnValue
    private TaskSignatureSentProcessor injectTimerHolder(TaskSignatureSentProcessor taskSignatureSentProcessor) {
        TaskSignatureSentProcessor_MembersInjector.setSyncClient(
        taskSignatureSentProcessor, apiProvider.get());
        TaskSignatureSentProcessor_MembersInjector.setLogger(taskSignatureSentProcessor, clockProvider5.get());
        TaskSignatureSentProcessor_MembersInjector.setUserSession(
        taskSignatureSentProcessor, provideTaskRepositoryFactory());
        TaskSignatureSentProcessor_MembersInjector.setEventBus(
        taskSignatureSentProcessor, syncClientProvider.get());
        TaskSignatureSentProcessor_MembersInjector.setSyncRepository(
        taskSignatureSentProcessor, syncScheduler.get());
        TaskSignatureSentProcessor_MembersInjector.setTaskDao(
        taskSignatureSentProcessor, contextProvider.get());
        TaskSignatureSentProcessor_MembersInjector.setDataRepository(
        taskSignatureSentProcessor, exportProvider.get());
        return taskSignatureSentProcessor;
    }

    @CanIgnoreReturnValue
    private PlanAllTasksWidget injectPlanAllTasksWidget2(PlanAllTasksWidget widget) {
        PlanAllTasksWidgetMembersInjector.injectLocationTracker(widget, provideLocationTracker());
        PlanAllTasksWidgetMembersInjector.injectAccountSession(
        widget, authProvider2.get());
        return widget;
    }

    /**
     * Argument order follows the constructor: logger, coordinates DAO, event bus, upload
     * translator.
     */
    private LocationSaver createLocationProvider() {
        return new LocationSaver(clockProvider5.get(), dataMigrator.get(), syncClientProvider.get(), syncScheduler.get());
    }

    @CanIgnoreReturnValue
    private GcmOnlineRequestProcessor injectLocationHolder(GcmOnlineRequestProcessor gcmOnlineRequestProcessor) {
        GcmOnlineRequestProcessor_MembersInjector.setEventBus(
        gcmOnlineRequestProcessor, syncClientProvider.get());
        return gcmOnlineRequestProcessor;
    }

    @CanIgnoreReturnValue
    private RouteOrderFragment injectProfileHolder(RouteOrderFragment routeOrderFragment) {
        RouteOrderFragmentMembersInjector.injectLogger(routeOrderFragment, apiProvider.get());
        RouteOrderFragmentMembersInjector.injectEventLogger(
        routeOrderFragment, clipboardHelper.get());
        RouteOrderFragmentMembersInjector.injectSettings(
        routeOrderFragment, clockProvider5.get());
        return routeOrderFragment;
    }

    /**
     * Delegates to the client factory with the app module, the logger and the scheduler provider.
     * It is evaluated per call.
     */
    private Md5Verifier createStatsProvider() {
        return ClientFactory2.provideClient(appModule, clockProvider5.get(), sessionProvider.get());
    }

    @CanIgnoreReturnValue
    private QueryLogHandler injectOptionsHolder(QueryLogHandler queryLogHandler) {
        QueryLogHandlerInjector.injectObjectMapper(queryLogHandler, objectMapper.get());
        QueryLogHandlerInjector.injectLogger(
        queryLogHandler, apiProvider.get());
        QueryLogHandlerInjector.injectAuthManager(
        queryLogHandler, authProvider2.get());
        return queryLogHandler;
    }

    @CanIgnoreReturnValue
    private PlanTabsActivity injectPlanTabsActivity2(PlanTabsActivity activity) {
        ActivityMembersInjector.injectEventLogger(activity, clipboardHelper.get());
        ActivityMembersInjector.injectClientConfiguration(activity, locationProvider.get());
        ActivityMembersInjector.injectScreenLogger(activity, logger2.get());
        ActivityMembersInjector.injectDelegatingLogger(
        activity, clockProvider5.get());
        ActivityMembersInjector.injectLogger(
        activity, clockProvider5.get());
        ActivityMembersInjector.injectEventBus(activity, syncClientProvider.get());
        ActivityMembersInjector.injectAccountSession(
        activity, authProvider2.get());
        PlanTabsActivityMembersInjector.injectTabsEventHelper(
        activity, apiProvider.get());
        PlanTabsActivityMembersInjector.injectPlanSettings(
        activity, clipboardHelper.get());
        return activity;
    }

    /**
     * Builds a new helper per call. Its Storage argument triggers the full TimeTracker and config
     * chain again.
     */
    private NetworkHelper createNetworkHelper() {
        return new NetworkHelper(
                apiProvider.get(),
                ProvideContextFactory.provideContext(appModule),
                provideTaskRepositoryFactory(),
                clockProvider5.get(),
                syncClientProvider.get(),
                authProvider2.get());
    }
}
