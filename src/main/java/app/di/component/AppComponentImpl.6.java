package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import javax.inject.Provider;
import lt.telnolor.tasker.core.android.NetworkStateBroadcastReceiver;
import lt.telnolor.tasker.core.android.NetworkStateReceiverInjector;
import lt.telnolor.tasker.core.application.TaskerApplication;
import lt.telnolor.tasker.core.auth2.AbstractLoginActivity_MembersInjector;
import lt.telnolor.tasker.core.cursor.LogoutGuardMembersInjector;
import lt.telnolor.tasker.core.cursor.TaskTimeRecorderMembersInjector;
import lt.telnolor.tasker.core.data.dao.TravelDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.dialogs.ActivityInjectorFactory;
import lt.telnolor.tasker.core.dialogs.AddMaterialDialogMembersInjector;
import lt.telnolor.tasker.core.dialogs.AssignUserDialog_MembersInjector;
import lt.telnolor.tasker.core.dialogs.AuthSyncMembersInjector;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.dialogs.MatesDialogMembersInjector;
import lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl_MembersInjector;
import lt.telnolor.tasker.core.dialogs2.NotificationsDialogMembersInjector;
import lt.telnolor.tasker.core.database.routes.RouteFragmentMembersInjector;
import lt.telnolor.tasker.core.fields.DistanceField;
import lt.telnolor.tasker.core.fields.DistanceFieldMembersInjector;
import lt.telnolor.tasker.core.fields.TravelInfoField;
import lt.telnolor.tasker.core.fields.TravelInfoFieldMembersInjector;
import lt.telnolor.tasker.core.fields.labels.DistanceLabelField;
import lt.telnolor.tasker.core.fields.labels.DistanceLabelFieldInjector;
import lt.telnolor.tasker.core.services.MessageNotificationsService_MembersInjector;
import lt.telnolor.tasker.core.services.TaskTypeNotificationsIntentService;
import lt.telnolor.tasker.core.services.TaskTypeNotificationsIntentServiceMembersInjector;
import lt.telnolor.tasker.core.storage.StorageManager_MembersInjector;
import lt.telnolor.tasker.core.backup.DatabaseBackupInjector;
import lt.telnolor.tasker.core.backup.DevSupportDialogInjector;
import lt.telnolor.tasker.core.sync2.SyncCoordinator_MembersInjector;
import lt.telnolor.tasker.core.sync2.SyncStarterMembersInjector;
import lt.telnolor.tasker.core.sync2.upsert.SettingsEntityProcessor_MembersInjector;
import lt.telnolor.tasker.core.ui.NoNetworkActivity;
import lt.telnolor.tasker.core.ui.NoNetworkActivityInjector;
import lt.telnolor.tasker.core.utils.timers.StopwatchMembersInjector;

// Dagger component: injects the component's providers into dialogs, screens, services and fields.
public final class AppComponentImpl implements AppComponent {
    /**
     * Module instance held for the life of the component; final, so it is fixed once the component
     * is built.
     */
    private final NetworkModule appModule3;

    /**
     * Module instance held for the life of the component, alongside the other module field.
     */
    private final TaskSyncModule networkModule;

    /**
     * Every Provider field below must be set before any inject method runs, because each inject
     * method calls get() on them directly with no null check.
     */
    private Provider<lt.telnolor.tasker.core.notifications.NotificationDispatcher> notificationService;

    private Provider<UserDao> appTaskProvider;

    private Provider<lt.telnolor.tasker.core.auth2.DataCleaner> authProvider;

    private Provider<lt.telnolor.sync_abs.events.bus.EventBus> syncClientProvider;

    private Provider<lt.telnolor.tasker.core.fcm.FcmContextHelper> fcmManager;

    private Provider<lt.telnolor.tasker.core.dao.MaterialTypeDao> fieldDao;

    private Provider<lt.telnolor.tasker.core.utils.settings.AppSettings> clockProvider3;

    private Provider<lt.telnolor.tasker.core.dao.StandartizedMaterialDao> clockProvider4;

    private Provider<lt.telnolor.tasker.core.auth2.AccountSession> authProvider2;

    private Provider<lt.telnolor.tasker.core.data.dao.AssignmentDao> assignmentDaoProvider;

    private Provider<lt.telnolor.sync_abs.service.AuthProvider> syncAbsProvider;

    private Provider<lt.telnolor.tasker.core.application.ApplicationSettings> applicationProvider;

    private Provider<lt.telnolor.tasker.core.utils.prefs.SettingsSingleton> settingsProvider;

    private Provider<UserTaskTimeDao> habitDao;

    private Provider<lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator> syncScheduler;

    private Provider<lt.telnolor.tasker.core.dao.EventDao> healthProvider;

    private Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> clipboardHelper;

    private Provider<lt.telnolor.tasker.core.config.ClientConfiguration> locationProvider;

    private Provider<lt.telnolor.tasker.core.utils.logging.EventTracker> logger2;

    private Provider<app.task.repository.MaterialBase> contextProvider;

    private Provider<lt.telnolor.tasker.core.utils.logging.TaskLogger> analyticsProvider;

    private Provider<lt.telnolor.tasker.core.dao.ImageDao> exportProvider;

    private Provider<lt.telnolor.tasker.core.data.dao.NoteDao> colorDao;

    private Provider<app.material.repository.MaterialSyncRepository> taskRepoProvider;

    private Provider<lt.telnolor.tasker.core.dao.DaoProvider> workManager;

    private Provider<TravelDao> backupDao;

    private Provider<lt.telnolor.tasker.core.data.repository.TravelDao> distanceFieldProvider;

    private Provider<lt.telnolor.tasker.core.session.SessionManager> sessionManagerProvider;

    private Provider<lt.telnolor.tasker.core.data.repository.UserSessionRepository> dataStoreRepository;

    private Provider<Application> application;

    private Provider<SharedPreferences> preferencesProvider;

    private Provider<TaskMateDao> calendarProvider2;

    private Provider<app.printer.PrinterSettings> httpClient;

    private Provider<lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator> syncCursor;

    private Provider<lt.telnolor.tasker.core.repository.ClientCustomFieldDao> accountStore;

    private Provider<lt.telnolor.tasker.core.repository.ClientCustomValueDao> profileStore;

    private Provider<printer.bluetooth.BluetoothStateSource> authProvider3;

    private Provider<lt.telnolor.tasker.core.dao.TaskTypeDao> profileProvider;

    private Provider<lt.telnolor.tasker.core.repository.MessageDao> alarmScheduler;

    private Provider<lt.telnolor.tasker.core.data.dao.RoutePointDao> networkProvider;

    private Provider<app.material.repository.TaskMaterialRepository> calendarSyncService;

    private Provider<app.printer.PrinterService> loggerProvider;

    private Provider<app.task.repository.MaterialRepository> builderProvider;

    private Provider<lt.telnolor.tasker.core.data.dao.TaskUserDao> taskUserDaoProvider;

    private Provider<app.logging.Logger> apiProvider;

    private Provider<lt.telnolor.tasker.core.dao.RouteHistoryDao> drawerProvider;

    /**
     * A second Logger provider next to apiProvider; DevSupportDialog takes its logger from this
     * one, while most other targets take theirs from apiProvider.
     */
    private Provider<app.logging.Logger> clientFactory;

    private Provider<lt.telnolor.tasker.core.utils.logging.AppLog> clockProvider5;

    /**
     * Only entry point shown for creating the component; the returned Builder assembles the
     * modules and providers that every inject method below reads.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each inject method fills fields on an object that already exists and returns that same
     * object, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.backup.DevSupportDialog injectTaskRepositoryFields(
            lt.telnolor.tasker.core.backup.DevSupportDialog instance) {
        // provideTaskRepositoryFactory() is called again on every injection rather than read from
        // a stored Provider. Whether each call yields a new object depends on that method.
        DevSupportDialogInjector.injectStorage(instance, provideTaskRepositoryFactory());
        // Each get() runs when this method runs, not when the dialog is created. A provider used
        // in several places is asked once per injected field.
        DevSupportDialogInjector.injectTaskDataStore(instance, contextProvider.get());
        DevSupportDialogInjector.injectLogger(instance, clientFactory.get());
        DevSupportDialogInjector.injectAuthManager(instance, authProvider2.get());
        DevSupportDialogInjector.injectPreferences(instance, clockProvider3.get());
        DevSupportDialogInjector.injectSyncManager(instance, syncClientProvider.get());
        DevSupportDialogInjector.injectDebugLog(instance, clockProvider5.get());
        DevSupportDialogInjector.injectSyncScheduler(instance, syncScheduler.get());
        DevSupportDialogInjector.injectClientRepo(instance, calendarProvider2.get());
        DevSupportDialogInjector.injectCustomFieldRepo(instance, accountStore.get());
        DevSupportDialogInjector.injectCustomValueRepo(instance, profileStore.get());
        DevSupportDialogInjector.injectMessageStore(instance, alarmScheduler.get());
        DevSupportDialogInjector.injectMaterialRepo(instance, calendarSyncService.get());
        DevSupportDialogInjector.injectUserSession(instance, dataStoreRepository.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.SettingsView injectSettingsView(
            lt.telnolor.tasker.core.SettingsView instance) {
        // SettingsView gets only three collaborators: storage, the event bus and the task
        // repository.
        lt.telnolor.tasker.core.SettingsView_MembersInjector.injectStorage(instance, provideTaskRepositoryFactory());
        lt.telnolor.tasker.core.SettingsView_MembersInjector.injectEventBus(instance, syncClientProvider.get());
        lt.telnolor.tasker.core.SettingsView_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private NetworkStateBroadcastReceiver injectNetworkReceiver(
            NetworkStateBroadcastReceiver instance) {
        // The receiver is injected when the platform creates it, so every provider here must
        // already be usable at that point.
        NetworkStateReceiverInjector.injectLogger(instance, apiProvider.get());
        NetworkStateReceiverInjector.injectSettings(instance, provideTaskRepositoryFactory());
        NetworkStateReceiverInjector.injectAppLog(instance, clockProvider5.get());
        NetworkStateReceiverInjector.injectSyncService(instance, syncClientProvider.get());
        NetworkStateReceiverInjector.injectAuth(instance, authProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.LogoutDialog injectBaseActivity(
            lt.telnolor.tasker.core.dialogs.LogoutDialog instance) {
        // The setters use ActivityInjectorFactory even though the target is LogoutDialog. The
        // setter names are the ones that class exposes.
        ActivityInjectorFactory.setClock(instance, apiProvider.get());
        ActivityInjectorFactory.setCacheHelper(instance, clockProvider5.get());
        ActivityInjectorFactory.setSettings(instance, provideTaskRepositoryFactory());
        ActivityInjectorFactory.setSyncManager(instance, syncClientProvider.get());
        ActivityInjectorFactory.setSession(instance, authProvider2.get());
        ActivityInjectorFactory.setApi(instance, contextProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl injectSyncWorker(
            lt.telnolor.tasker.core.messages.items.MessageRepositoryImpl instance) {
        // Four providers reach MessageRepositoryImpl, and two of them, syncScheduler and
        // contextProvider, also serve the dialogs and sync classes.
        MessageRepositoryImpl_MembersInjector.injectEventBus(instance, syncClientProvider.get());
        MessageRepositoryImpl_MembersInjector.injectSettings(instance, clockProvider5.get());
        MessageRepositoryImpl_MembersInjector.injectSyncScheduler(instance, syncScheduler.get());
        MessageRepositoryImpl_MembersInjector.injectMessageSource(instance, contextProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.cursor.LogoutGuard injectLoggingHelper(
            lt.telnolor.tasker.core.cursor.LogoutGuard instance) {
        // LogoutGuard shares contextProvider, apiProvider and authProvider2 with most other
        // targets.
        LogoutGuardMembersInjector.injectTaskCounter(instance, contextProvider.get());
        LogoutGuardMembersInjector.injectSyncStatus(instance, apiProvider.get());
        LogoutGuardMembersInjector.injectAuthManager(instance, authProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private TaskerApplication injectTaskerApplication2(
            TaskerApplication instance) {
        // The application object is injected through its own injector. It is the only target here
        // that reads syncAbsProvider, httpClient, loggerProvider, authProvider3 and
        // applicationProvider.
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectTaskRepository(instance, apiProvider.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectStorage(instance, clockProvider5.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectSyncManager(instance, syncAbsProvider.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectSessionManager(instance, httpClient.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectSubscriptions(instance, loggerProvider.get());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectPreferences(instance, authProvider3.get());
        // createLocationHelper() is called per injection instead of through a Provider field.
        // Since the application is normally injected once, this runs once per process.
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectLocationTracker(instance, createLocationHelper());
        lt.telnolor.tasker.core.application.TaskerApplicationInjector.injectSettings(instance, applicationProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs2.NotificationsDialog injectFormFields(
            lt.telnolor.tasker.core.dialogs2.NotificationsDialog instance) {
        // Base-dialog fields are set first, then the subclass fields. All dialogs below repeat the
        // same six base calls in the same order, so a change to BaseDialogFragment's dependencies
        // must be made in each of them.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // NotificationsDialog sets its own analytics field from apiProvider after the base class
        // took clipboardHelper for a field of the same injector name. The two calls go to
        // different injector classes.
        NotificationsDialogMembersInjector.injectAnalytics(instance, apiProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.AddMaterialDialog injectTaskTypeFields(
            lt.telnolor.tasker.core.dialogs.AddMaterialDialog instance) {
        // Same six base-dialog calls as every other BaseDialogFragment target in this component.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // AddMaterialDialog-specific fields. This is the only target that reads clockProvider4 and
        // builderProvider.
        AddMaterialDialogMembersInjector.injectNotifier(instance, analyticsProvider.get());
        AddMaterialDialogMembersInjector.injectLogger(instance, apiProvider.get());
        AddMaterialDialogMembersInjector.injectStandartizedRepository(instance, clockProvider4.get());
        AddMaterialDialogMembersInjector.injectMaterialRepository(instance, builderProvider.get());
        // The field named "task repository" here receives the MaterialTypeDao provider, which is
        // separate from the base-class task repository set from contextProvider above.
        AddMaterialDialogMembersInjector.injectTaskRepository(instance, fieldDao.get());
        AddMaterialDialogMembersInjector.injectAuthManager(instance, authProvider2.get());
        AddMaterialDialogMembersInjector.injectRule(instance, locationProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.sync2.SyncCoordinator injectSyncService(
            lt.telnolor.tasker.core.sync2.SyncCoordinator instance) {
        // SyncCoordinator uses setter-style injector methods. It is the only target fed by
        // fcmManager and workManager.
        SyncCoordinator_MembersInjector.setSettings(instance, clockProvider3.get());
        SyncCoordinator_MembersInjector.setEventBus(instance, syncClientProvider.get());
        SyncCoordinator_MembersInjector.setFcmRegistrar(instance, fcmManager.get());
        SyncCoordinator_MembersInjector.setUpdater(instance, workManager.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.backup.DatabaseBackupManager injectTaskFilter(
            lt.telnolor.tasker.core.backup.DatabaseBackupManager instance) {
        // The backup manager gets the same provideTaskRepositoryFactory() result type as
        // DevSupportDialog, plus the UserDao provider also used by AssignUserDialog.
        DatabaseBackupInjector.injectFileStorage(instance, provideTaskRepositoryFactory());
        DatabaseBackupInjector.injectLogger(instance, apiProvider.get());
        DatabaseBackupInjector.injectUserRepository(instance, appTaskProvider.get());
        DatabaseBackupInjector.injectTaskRepository(instance, contextProvider.get());
        DatabaseBackupInjector.injectAuthSession(instance, authProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.NewNoteDialog injectNotificationFields(
            lt.telnolor.tasker.core.dialogs.NewNoteDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // NewNoteDialog is filled through AuthSyncMembersInjector after the base-dialog calls.
        // Note and image DAOs come from colorDao and exportProvider.
        AuthSyncMembersInjector.injectSession(instance, colorDao.get());
        AuthSyncMembersInjector.injectRepository(instance, exportProvider.get());
        AuthSyncMembersInjector.injectClock(instance, analyticsProvider.get());
        // Another per-injection call to provideTaskRepositoryFactory(), so the dialog does not
        // share a Provider-held instance through this path.
        AuthSyncMembersInjector.injectTaskStore(instance, provideTaskRepositoryFactory());
        AuthSyncMembersInjector.injectAuth(instance, authProvider2.get());
        AuthSyncMembersInjector.injectSyncService(instance, syncClientProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.sync2.SyncStarter injectSyncCoordinator(
            lt.telnolor.tasker.core.sync2.SyncStarter instance) {
        // SyncStarter takes eleven collaborators, the most of any non-dialog target. Both
        // syncScheduler and syncCursor feed it, as the sync logger and the sync queue.
        SyncStarterMembersInjector.setSettings(instance, apiProvider.get());
        SyncStarterMembersInjector.setLogger(instance, clockProvider5.get());
        SyncStarterMembersInjector.setDataStore(instance, provideTaskRepositoryFactory());
        SyncStarterMembersInjector.setEventBus(instance, syncClientProvider.get());
        SyncStarterMembersInjector.setNotifier(instance, notificationService.get());
        SyncStarterMembersInjector.setSyncLogger(instance, syncScheduler.get());
        // syncCursor is shared only with TravelInfoField, which takes it as its queue.
        SyncStarterMembersInjector.setSyncQueue(instance, syncCursor.get());
        SyncStarterMembersInjector.setConnectivity(instance, settingsProvider.get());
        SyncStarterMembersInjector.setUserSession(instance, authProvider2.get());
        SyncStarterMembersInjector.setLocalStorage(instance, clockProvider3.get());
        // The remote client slot is filled from exportProvider, the ImageDao provider also used by
        // NewNoteDialog.
        SyncStarterMembersInjector.setRemoteClient(instance, exportProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.database.routes.RouteDialog injectTaskTimerFields(
            lt.telnolor.tasker.core.database.routes.RouteDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // provideLocationTracker() is called per injection, like the other factory methods.
        // TravelInfoField calls it too, so the route dialog and the field each trigger their own
        // call.
        RouteFragmentMembersInjector.injectLocation(instance, provideLocationTracker());
        RouteFragmentMembersInjector.injectSettingsRepository(instance, analyticsProvider.get());
        RouteFragmentMembersInjector.injectService(instance, apiProvider.get());
        // Only the route dialog reads drawerProvider and networkProvider, the route history and
        // route point DAOs.
        RouteFragmentMembersInjector.injectRouteRepository(instance, drawerProvider.get());
        RouteFragmentMembersInjector.injectRouteHelper(instance, networkProvider.get());
        RouteFragmentMembersInjector.injectResources(instance, settingsProvider.get());
        RouteFragmentMembersInjector.injectAuth(instance, authProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private NoNetworkActivity injectNoNetworkActivity2(
            NoNetworkActivity instance) {
        // NoNetworkActivity needs just the logger provider and the event bus.
        NoNetworkActivityInjector.injectPresenter(instance, apiProvider.get());
        NoNetworkActivityInjector.injectConnectivity(instance, syncClientProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.auth2.AbstractLoginActivity injectAuthScreen(
            lt.telnolor.tasker.core.auth2.AbstractLoginActivity instance) {
        // The login activity is filled from nine providers.
        AbstractLoginActivity_MembersInjector.injectSession(instance, authProvider2.get());
        AbstractLoginActivity_MembersInjector.injectAppSettings(instance, clipboardHelper.get());
        AbstractLoginActivity_MembersInjector.injectUserStore(instance, clockProvider3.get());
        // clockProvider5 is asked twice here, once for the logger and once for the crash logger.
        // Both fields share one instance only if that provider returns the same object each time.
        AbstractLoginActivity_MembersInjector.injectLogger(instance, clockProvider5.get());
        AbstractLoginActivity_MembersInjector.injectCrashLogger(instance, clockProvider5.get());
        AbstractLoginActivity_MembersInjector.injectApiClient(instance, syncClientProvider.get());
        AbstractLoginActivity_MembersInjector.injectDatabaseHelper(instance, healthProvider.get());
        // The account-session slot takes provideTaskRepositoryFactory(), while the session slot
        // above takes authProvider2. These are two distinct sources.
        AbstractLoginActivity_MembersInjector.injectAccountSession(instance, provideTaskRepositoryFactory());
        // Only this target receives the DataCleaner provider.
        AbstractLoginActivity_MembersInjector.injectDataCleaner(instance, authProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.sync2.upsert.SettingsEntityProcessor injectSyncTask(
            lt.telnolor.tasker.core.sync2.upsert.SettingsEntityProcessor instance) {
        // SettingsEntityProcessor has a single dependency, taken from settingsProvider.
        SettingsEntityProcessor_MembersInjector.setNotifier(instance, settingsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private TaskTypeNotificationsIntentService injectTaskTypeNotificationsService(
            TaskTypeNotificationsIntentService instance) {
        // The intent service is injected when the platform starts it. profileProvider, the
        // TaskTypeDao provider, is used only here.
        TaskTypeNotificationsIntentServiceMembersInjector.injectTaskTypeRepository(instance, profileProvider.get());
        TaskTypeNotificationsIntentServiceMembersInjector.injectTaskRepository(instance, contextProvider.get());
        TaskTypeNotificationsIntentServiceMembersInjector.injectLogger(instance, clockProvider5.get());
        TaskTypeNotificationsIntentServiceMembersInjector.injectNotifier(instance, notificationService.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.MatesDialog injectLegacyTaskFields(
            lt.telnolor.tasker.core.dialogs.MatesDialog instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        MatesDialogMembersInjector.injectAuth(instance, authProvider2.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.cursor.TaskTimeRecorder injectPreferenceFields(
            lt.telnolor.tasker.core.cursor.TaskTimeRecorder instance) {
        // TaskTimeRecorder writes through the UserTaskTimeDao provider, its only consumer in this
        // component.
        TaskTimeRecorderMembersInjector.injectLogger(instance, clockProvider5.get());
        TaskTimeRecorderMembersInjector.injectEntityWriter(instance, habitDao.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.utils.timers.Stopwatch injectTimerHelper2(lt.telnolor.tasker.core.utils.timers.Stopwatch instance) {
        // Stopwatch needs only the AppLog provider.
        StopwatchMembersInjector.injectSettings(instance, clockProvider5.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private TravelInfoField injectTravelInfoField2(TravelInfoField instance) {
        // TravelInfoField takes ten collaborators. Both travel DAO types are passed: backupDao for
        // the core.data.dao type and distanceFieldProvider for the core.data.repository type.
        TravelInfoFieldMembersInjector.injectAuth(instance, authProvider2.get());
        TravelInfoFieldMembersInjector.injectUser(instance, apiProvider.get());
        TravelInfoFieldMembersInjector.injectTravel(instance, taskRepoProvider.get());
        TravelInfoFieldMembersInjector.injectFare(instance, distanceFieldProvider.get());
        TravelInfoFieldMembersInjector.injectStatus(instance, contextProvider.get());
        TravelInfoFieldMembersInjector.injectRoute(instance, backupDao.get());
        TravelInfoFieldMembersInjector.injectLocation(instance, provideLocationTracker());
        TravelInfoFieldMembersInjector.injectSync(instance, syncClientProvider.get());
        // createCacheManager() is called per injection. It is used only for this field.
        TravelInfoFieldMembersInjector.injectCache(instance, createCacheManager());
        TravelInfoFieldMembersInjector.injectQueue(instance, syncCursor.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private DistanceField injectDistanceField2(DistanceField instance) {
        // DistanceField and DistanceLabelField both take only settingsProvider.
        DistanceFieldMembersInjector.injectHelper(instance, settingsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private DistanceLabelField injectDistanceLabelField2(
            DistanceLabelField instance) {
        DistanceLabelFieldInjector.injectService(instance, settingsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.services.MessageNotificationsService injectMessageNotificationsService(
            lt.telnolor.tasker.core.services.MessageNotificationsService instance) {
        // MessageNotificationsService shares alarmScheduler, the MessageDao provider, with
        // DevSupportDialog.
        MessageNotificationsService_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        MessageNotificationsService_MembersInjector.injectSettings(instance, settingsProvider.get());
        MessageNotificationsService_MembersInjector.injectMessageDao(instance, alarmScheduler.get());
        MessageNotificationsService_MembersInjector.injectNotifier(instance, notificationService.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.storage.StorageManager injectStorageManager(
            lt.telnolor.tasker.core.storage.StorageManager instance) {
        StorageManager_MembersInjector.injectLogger(instance, apiProvider.get());
        StorageManager_MembersInjector.injectAppSettings(instance, clockProvider3.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.dialogs.AssignUserDialog injectAssignUserDialog(
            lt.telnolor.tasker.core.dialogs.AssignUserDialog instance) {
        // Same six base-dialog calls as every other BaseDialogFragment target in this component.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, clipboardHelper.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, contextProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, logger2.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, apiProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, clockProvider5.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsProvider.get());
        // AssignUserDialog-specific fields follow the base class. settingsProvider is asked again
        // here, after the base-class call, for this dialog's own settings field.
        AssignUserDialog_MembersInjector.injectTaskLogger(instance, analyticsProvider.get());
        AssignUserDialog_MembersInjector.injectLogger(instance, apiProvider.get());
        // The assignment and task-user DAO providers are read only by this dialog.
        AssignUserDialog_MembersInjector.injectAssignmentDao(instance, assignmentDaoProvider.get());
        AssignUserDialog_MembersInjector.injectTaskUserDao(instance, taskUserDaoProvider.get());
        AssignUserDialog_MembersInjector.injectUserDao(instance, appTaskProvider.get());
        AssignUserDialog_MembersInjector.injectAccountSession(instance, authProvider2.get());
        AssignUserDialog_MembersInjector.injectClientConfiguration(instance, locationProvider.get());
        AssignUserDialog_MembersInjector.injectSettings(instance, settingsProvider.get());
        return instance;
    }
}
