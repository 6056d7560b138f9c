package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import app.common.BuildInfo;
import app.data.dao.PrintJobDao;
import app.data.repository.PrintJobRepository;
import app.di.validators.ValidatorsModule;
import app.printing.PrinterPreferences;
import app.printing.connection.PrinterConnection;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import lt.telnolor.tasker.core.di2.ApiClientFactory;
import lt.telnolor.sync_abs.auth.AuthState;
import lt.telnolor.tasker.core.SessionHolder;
import lt.telnolor.tasker.core.android.account.AccountWatcher;
import lt.telnolor.tasker.core.application.AppLifecycle;
import lt.telnolor.tasker.core.auth2.AuthManager;
import lt.telnolor.tasker.core.auth2.AuthSessionStore;
import lt.telnolor.tasker.core.data.dao.AttachmentDao;
import lt.telnolor.tasker.core.data.dao.ChecklistDao;
import lt.telnolor.tasker.core.data.dao.ChecklistItemDao;
import lt.telnolor.tasker.core.data.dao.ClientDao;
import lt.telnolor.tasker.core.data.dao.CommentDao;
import lt.telnolor.tasker.core.data.dao.ContactDao;
import lt.telnolor.tasker.core.repository.CoordinatesDao;
import lt.telnolor.tasker.core.data.dao.CustomFieldDao;
import lt.telnolor.tasker.core.data.dao.CustomValueDao;
import lt.telnolor.tasker.core.dao.EquipmentCustomFieldDao;
import lt.telnolor.tasker.core.data.dao.EquipmentCustomValueDao;
import lt.telnolor.tasker.core.data.dao.EquipmentDao;
import lt.telnolor.tasker.core.dao.EventDao;
import lt.telnolor.tasker.core.dao.ImageDao;
import lt.telnolor.tasker.core.data.dao.MaterialDao;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.data.dao.OfficeDao;
import lt.telnolor.tasker.core.repository.PlaceDao;
import lt.telnolor.tasker.core.data.dao.ProjectDao;
import lt.telnolor.tasker.core.data.dao.ReminderDao;
import lt.telnolor.tasker.core.data.dao.SignatureDao;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.dao.TaskDao;
import lt.telnolor.tasker.core.data.dao.TaskStatusDao;
import lt.telnolor.tasker.core.data.dao.TaskTypeDao;
import lt.telnolor.tasker.core.data.dao.TeamDao;
import lt.telnolor.tasker.core.data.dao.TimerDao;
import lt.telnolor.tasker.core.data.dao.TravelDao;
import lt.telnolor.tasker.core.data.dao.UserDao;
import lt.telnolor.tasker.core.data.dao.VehicleDao;
import lt.telnolor.tasker.core.data.dao.WorkLogDao;
import lt.telnolor.tasker.core.data.dao.cache.CachedFileDao;
import lt.telnolor.tasker.core.data.dao.sync.SyncQueueDao;
import lt.telnolor.tasker.core.dao.CustomValueRepository;
import lt.telnolor.tasker.core.data.repository.ImageRepository;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideAccountWatcherFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideAppLifecycleFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideApplicationFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideAuthManagerFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideAuthStateFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideBuildInfoFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideClockFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideContextFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideDeviceInfoFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideSessionHolderFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideSettingsFileStoreFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideSslSocketFactoryFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideTrustConfigFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideTrustManagerFactory;
import lt.telnolor.tasker.core.di2.AuthModule;
import lt.telnolor.tasker.core.di.module.AuthModule_ProvideAuthSessionStoreFactory;
import lt.telnolor.tasker.core.di2.ConfigModule;
import lt.telnolor.tasker.core.di.module.ConfigModule_ProvideConfigSourceFactory;
import lt.telnolor.tasker.core.di.module.ConfigModule_ProvideServerConfigFactory;
import lt.telnolor.tasker.core.di.module.ConnectivityModule;
import lt.telnolor.tasker.core.di.module.ConnectivityModule_ProvideNetworkStateMonitorFactory;
import lt.telnolor.tasker.core.di.module.ConnectivityModule_ProvideSettingsStoreFactory;
import lt.telnolor.tasker.core.di2.CoreModule;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideBackgroundExecutorFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideDelayedTaskRunnerFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideExecutorFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideMainExecutorFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvidePeriodicTaskRunnerFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideScheduledExecutorFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideSchedulerFactory;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideAttachmentDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideCachedFileDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideChecklistDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideChecklistItemDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideClientDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideCommentDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideContactDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideCoordinatesDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideEquipmentCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideEquipmentCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideEquipmentDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideEventDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideHandlerFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideHandlerThreadFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideImageDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideMaterialCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideMaterialCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideMaterialDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideMaterialTypeDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideNoteDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideObjectCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideObjectCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideObjectDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideOfficeDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvidePlaceDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvidePrintJobDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvidePrinterDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideProjectDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideReminderDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideSignatureDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedMaterialCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedMaterialCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedMaterialDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedWorkCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedWorkCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedWorkDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideSyncQueueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTabConfigurationDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTaskDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTaskStatusDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTaskTypeDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTeamDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTimerDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTravelDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideUserDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideVehicleDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideWorkLogDaoFactory;
import lt.telnolor.tasker.core.di2.EvaluationsModule;
import lt.telnolor.tasker.core.di2.FcmModule;
import lt.telnolor.tasker.core.di.module.FcmModule_ProvidePushMessageHandlerFactory;
import lt.telnolor.tasker.core.di2.FeatureModule;
import lt.telnolor.tasker.core.di2.LoggingModule;
import lt.telnolor.tasker.core.di.module.LoggingModule_ProvideApiClientFactoryFactory;
import lt.telnolor.tasker.core.di.module.MessagingModule;
import lt.telnolor.tasker.core.di.module.MessagingModule_ProvidePushTokenManagerFactory;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di.module.NetworkModule_ProvideJacksonConverterFactoryFactory;
import lt.telnolor.tasker.core.di.module.NetworkModule_ProvideObjectMapperFactory;
import lt.telnolor.tasker.core.di.module.NetworkModule_ProvideSyncApiClientFactory;
import lt.telnolor.tasker.core.di.module.NetworkModule_ProvideSyncServiceFactory;
import lt.telnolor.tasker.core.di2.NotificationModule;
import lt.telnolor.tasker.core.di.module.NotificationModule_ProvideNotificationChannelsFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di.module.RepositoryModule_ProvideCustomValueRepositoryFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule_ProvideImageRepositoryFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule_ProvideNoteRepositoryFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule_ProvidePrintJobRepositoryFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule_ProvideSettingsRepositoryFactory;
import lt.telnolor.tasker.core.di2.RequestModule;
import lt.telnolor.tasker.core.di.module.RequestModule_ProvideRequestQueueFactory;
import lt.telnolor.tasker.core.di.module.SyncModule;
import lt.telnolor.tasker.core.di.module.SyncModule_ProvideSyncProgressFactory;
import lt.telnolor.tasker.core.di.module.SyncModule_ProvideSyncProgressTrackerFactory;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.di2.TrustConfig;
import lt.telnolor.tasker.core.fcm.PushMessageHandler;
import lt.telnolor.tasker.core.fcm.PushTokenManager;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.core.fields.FieldController_MembersInjector;
import lt.telnolor.tasker.core.notifications.NotificationChannels;
import lt.telnolor.tasker.core.notifications.NotificationPublisher;
import lt.telnolor.tasker.core.notifications.NotificationPublisher_Factory;
import lt.telnolor.tasker.core.di3.PrinterModule;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvideConnectionManagerFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrintBufferFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrintQueueFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrintServiceFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrintTemplatesFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrinterConnectionFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrinterPreferencesFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvideSharedPreferencesFactory;
import lt.telnolor.tasker.core.requests.RequestQueue;
import lt.telnolor.tasker.core.sync2.SyncService;
import lt.telnolor.tasker.core.sync2.api.SyncApiClient;
import lt.telnolor.tasker.core.sync2.progress.SyncProgress;
import lt.telnolor.tasker.core.sync2.progress.SyncProgressTracker;
import lt.telnolor.tasker.core.time.Clock;
import lt.telnolor.tasker.core.utils.device.DeviceInfo;
import lt.telnolor.tasker.core.utils.network.NetworkStateMonitor;
import lt.telnolor.tasker.core.utils.scheduling.DelayedTaskRunner;
import lt.telnolor.tasker.core.utils.scheduling.PeriodicTaskRunner;
import lt.telnolor.tasker.core.utils.settings.SettingsRepository;
import lt.telnolor.tasker.core.utils.settings.SettingsStore;
import lt.telnolor.tasker.core.utils.settings.files.SettingsFileStore;

import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Component that owns one Provider field per binding and hands out graph objects through them.
 * Every field starts null and is filled only by initGraph, so initGraph has to run before any
 * provider is read.
 */
public final class AppComponentImpl implements AppComponent {
    private Provider<HandlerThread> handlerThreadProvider;
    private Provider<NotificationChannels> notificationChannelsProvider;
    private Provider<Handler> handlerProvider;
    private Provider<SyncQueueDao> syncQueueDaoProvider;
    private Provider<TaskDao> taskDaoProvider;
    private Provider<AccountWatcher> accountWatcherProvider;
    private Provider<ObjectMapper> objectMapperProvider;
    private Provider<SessionHolder> sessionHolderProvider;
    private Provider<JacksonConverterFactory> jacksonConverterFactoryProvider;
    private Provider<AuthSessionStore> authSessionStoreProvider;
    private Provider<ApiClientFactory> apiClientFactoryProvider;
    private Provider<PushMessageHandler> pushMessageHandlerProvider;
    private Provider<TrustConfig> trustConfigProvider;
    private Provider<CachedFileDao> cachedFileDaoProvider;
    private Provider<SSLSocketFactory> sslSocketFactoryProvider;
    private Provider<EquipmentDao> equipmentDaoProvider;
    private Provider<X509TrustManager> trustManagerProvider;
    private Provider<EquipmentCustomFieldDao> equipmentCustomFieldDaoProvider;
    private Provider<SyncApiClient> syncApiClientProvider;
    private Provider<EquipmentCustomValueDao> equipmentCustomValueDaoProvider;
    private Provider<SyncService> syncServiceProvider;
    private Provider<CoordinatesDao> coordinatesDaoProvider;
    private Provider<TaskTypeDao> taskTypeDaoProvider;
    private Provider<TravelDao> travelDaoProvider;
    private Provider<NetworkStateMonitor> networkStateMonitorProvider;
    private Provider<PlaceDao> placeDaoProvider;
    private Provider<AuthManager> authManagerProvider;
    private Provider<OfficeDao> officeDaoProvider;
    private Provider<AuthState> authStateProvider;
    private Provider<TabConfigurationDao> tabConfigurationDaoProvider;
    private Provider<SettingsFileStore> settingsFileStoreProvider;
    private Provider<ContactDao> contactDaoProvider;
    private Provider<AppLifecycle> appLifecycleProvider;
    private Provider<ClientDao> clientDaoProvider;
    private Provider<SettingsStore> settingsStoreProvider;
    private Provider<WorkLogDao> workLogDaoProvider;
    private Provider<NotificationPublisher> notificationPublisherProvider;
    private Provider<AttachmentDao> attachmentDaoProvider;
    private Provider<PushTokenManager> pushTokenManagerProvider;
    private Provider<SignatureDao> signatureDaoProvider;
    private Provider<SyncProgressTracker> syncProgressTrackerProvider;
    private Provider<ChecklistDao> checklistDaoProvider;
    private Provider<TaskStatusDao> taskStatusDaoProvider;
    private Provider<ChecklistItemDao> checklistItemDaoProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<TimerDao> timerDaoProvider;
    private Provider<RequestQueue> requestQueueProvider;
    private Provider<ReminderDao> reminderDaoProvider;
    private Provider<DelayedTaskRunner> delayedTaskRunnerProvider;
    private Provider<CommentDao> commentDaoProvider;
    private Provider<PrintJobDao> printJobDaoProvider;
    private Provider<ProjectDao> projectDaoProvider;
    private Provider<PeriodicTaskRunner> periodicTaskRunnerProvider;
    private Provider<UserDao> userDaoProvider;
    private Provider<CustomFieldDao> customFieldDaoProvider;
    private Provider<TeamDao> teamDaoProvider;
    private Provider<CustomValueDao> customValueDaoProvider;
    private Provider<VehicleDao> vehicleDaoProvider;
    private Provider<CustomValueRepository> customValueRepositoryProvider;
    private Provider<PrintJobRepository> printJobRepositoryProvider;
    private Provider<NoteDao> noteDaoProvider;
    private Provider<NoteRepository> noteRepositoryProvider;
    private Provider<Clock> clockProvider;
    private Provider<ImageDao> imageDaoProvider;
    private Provider<Application> applicationProvider;
    private Provider<ImageRepository> imageRepositoryProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<EventDao> eventDaoProvider;
    private Provider<PrinterPreferences> printerPreferencesProvider;
    private Provider<SyncProgress> syncProgressProvider;
    private Provider<BuildInfo> buildInfoProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;
    private Provider<PrinterConnection> printerConnectionProvider;
    private Provider<MaterialDao> materialDaoProvider;

    // Wires the providers of the application graph from the given modules.
    private void initGraph(AppModule appModule, NetworkModule networkModule, CoreModule coreModule,
            LoggingModule loggingModule, ConnectivityModule connectivityModule, ConfigModule configModule,
            DaoModule daoModule, EvaluationsModule evaluationsModule, SyncModule syncModule,
            NotificationModule notificationModule, RequestModule requestModule, FcmModule fcmModule,
            AuthModule authModule, FeatureModule featureModule, PrinterModule printerModule,
            TaskSyncModule taskSyncModule, MessagingModule messagingModule, RepositoryModule repositoryModule,
            ValidatorsModule validatorsModule) {
        // Most bindings are wrapped in g.l.f_2.b. The ones that are not (application,
        // serverConfig, configSource, context, syncService, notificationPublisher) are left as the
        // bare factory, and they differ from the wrapped ones in this.
        clockProvider = g.l.f_2.b(AppModule_ProvideClockFactory.create(appModule));
        // The inner assignments run first. Java evaluates the argument expressions before the
        // outer create() call, so applicationProvider and sharedPreferencesProvider are set before
        // the printer preferences factory sees them.
        printerPreferencesProvider = g.l.f_2.b(PrinterModule_ProvidePrinterPreferencesFactory.create(printerModule,
                sharedPreferencesProvider = g.l.f_2.b(PrinterModule_ProvideSharedPreferencesFactory.create(printerModule,
                        applicationProvider = AppModule_ProvideApplicationFactory.create(appModule)))));
        buildInfoProvider = g.l.f_2.b(AppModule_ProvideBuildInfoFactory.create(appModule));
        // Reuses the application and clock providers set above, so all printer bindings share them
        // instead of building their own.
        printerConnectionProvider = g.l.f_2.b(PrinterModule_ProvidePrinterConnectionFactory.create(printerModule,
                applicationProvider, clockProvider));
        printBufferProvider = g.l.f_2.b(PrinterModule_ProvidePrintBufferFactory.create(printerModule));
        // The local copy lets the connection manager below take the same queue provider that is
        // stored in the field.
        Provider printQueue = printQueueProvider = g.l.f_2.b(PrinterModule_ProvidePrintQueueFactory.create(printerModule));
        connectionManagerProvider = g.l.f_2.b(PrinterModule_ProvideConnectionManagerFactory.create(printerModule,
                applicationProvider, printQueue, printerConnectionProvider));
        Provider printTemplates = printTemplatesProvider = g.l.f_2.b(
                PrinterModule_ProvidePrintTemplatesFactory.create(printerModule, applicationProvider));
        // Every provider passed here must already be assigned. The connection manager, buffer and
        // templates are wired just above for that reason.
        printServiceProvider = g.l.f_2.b(PrinterModule_ProvidePrintServiceFactory.create(printerModule,
                printerPreferencesProvider, buildInfoProvider, printerConnectionProvider, clockProvider,
                printBufferProvider, connectionManagerProvider, printTemplates));
        // Both the background and main executors must exist before the combined executor. That
        // executor is in turn passed to nearly every DAO and service below.
        backgroundExecutorProvider = g.l.f_2.b(CoreModule_ProvideBackgroundExecutorFactory.create(coreModule));
        Provider mainExecutor = mainExecutorProvider = g.l.f_2.b(CoreModule_ProvideMainExecutorFactory.create(coreModule));
        executorProvider = g.l.f_2.b(CoreModule_ProvideExecutorFactory.create(coreModule, backgroundExecutorProvider,
                mainExecutor));
        // The cast depends on create() returning this concrete factory type. The typed local is
        // then handed to the scheduled executor factory, while serverConfigProvider keeps the same
        // instance for the auth session store further down. The nested assignment sets
        // contextProvider here. It is first assigned at this point, so nothing above may use it.
        ConfigModule_ProvideServerConfigFactory serverConfigFactory = (ConfigModule_ProvideServerConfigFactory) (serverConfigProvider = ConfigModule_ProvideServerConfigFactory.create(
                configModule, configSourceProvider = ConfigModule_ProvideConfigSourceFactory.create(configModule,
                        contextProvider = AppModule_ProvideContextFactory.create(appModule))));
        // Chain order: executor, then scheduled executor (which also reads the server config),
        // then scheduler. The delayed and periodic task runners later reuse
        // scheduledExecutorProvider.
        schedulerProvider = g.l.f_2.b(CoreModule_ProvideSchedulerFactory.create(coreModule,
                scheduledExecutorProvider = g.l.f_2.b(CoreModule_ProvideScheduledExecutorFactory.create(coreModule,
                        executorProvider, serverConfigFactory))));
        // The handler thread provider is created inside the handler factory call. Every DAO below
        // takes this one handlerProvider together with executorProvider and contextProvider.
        Provider handler = handlerProvider = g.l.f_2.b(DaoModule_ProvideHandlerFactory.create(daoModule,
                handlerThreadProvider = g.l.f_2.b(DaoModule_ProvideHandlerThreadFactory.create(daoModule))));
        taskDaoProvider = g.l.f_2.b(DaoModule_ProvideTaskDaoFactory.create(daoModule, executorProvider, contextProvider,
                handler));
        // The object mapper provider is assigned inside this call. The settings store and
        // notification publisher later reuse it, so they share the one mapper binding.
        jacksonConverterFactoryProvider = g.l.f_2.b(NetworkModule_ProvideJacksonConverterFactoryFactory.create(
                networkModule, objectMapperProvider = g.l.f_2.b(NetworkModule_ProvideObjectMapperFactory.create(networkModule))));
        apiClientFactoryProvider = g.l.f_2.b(LoggingModule_ProvideApiClientFactoryFactory.create(loggingModule,
                schedulerProvider));
        // The trust config is built once. The socket factory and the trust manager below both take
        // the same trustConfigProvider.
        sslSocketFactoryProvider = g.l.f_2.b(AppModule_ProvideSslSocketFactoryFactory.create(appModule,
                trustConfigProvider = g.l.f_2.b(AppModule_ProvideTrustConfigFactory.create(appModule))));
        Provider trustManager = trustManagerProvider = g.l.f_2.b(AppModule_ProvideTrustManagerFactory.create(appModule,
                trustConfigProvider));
        // The sync API client needs the scheduler, executor, converter, API client factory, socket
        // factory and trust manager. All of them are wired above. syncServiceProvider stores the
        // bare service factory around the wrapped client.
        syncServiceProvider = NetworkModule_ProvideSyncServiceFactory.create(networkModule,
                syncApiClientProvider = g.l.f_2.b(NetworkModule_ProvideSyncApiClientFactory.create(networkModule,
                        schedulerProvider, executorProvider, jacksonConverterFactoryProvider, apiClientFactoryProvider,
                        sslSocketFactoryProvider, trustManager)));
        taskTypeDaoProvider = g.l.f_2.b(DaoModule_ProvideTaskTypeDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        Provider networkStateMonitor = networkStateMonitorProvider = g.l.f_2.b(
                ConnectivityModule_ProvideNetworkStateMonitorFactory.create(connectivityModule, contextProvider));
        // The auth manager needs the task DAO, sync service, task type DAO and network monitor, so
        // it comes after all of them. The auth state is derived from it. Many later bindings take
        // authManagerProvider, so this has to stay above them.
        authStateProvider = g.l.f_2.b(AppModule_ProvideAuthStateFactory.create(appModule,
                authManagerProvider = g.l.f_2.b(AppModule_ProvideAuthManagerFactory.create(appModule, executorProvider,
                        schedulerProvider, taskDaoProvider, syncServiceProvider, taskTypeDaoProvider,
                        apiClientFactoryProvider, networkStateMonitor))));
        settingsFileStoreProvider = g.l.f_2.b(AppModule_ProvideSettingsFileStoreFactory.create(appModule, contextProvider));
        appLifecycleProvider = g.l.f_2.b(AppModule_ProvideAppLifecycleFactory.create(appModule));
        // The settings store reads authStateProvider, so it must follow the auth manager. The
        // request queue, settings repository and auth session store below depend on it.
        Provider settingsStore = settingsStoreProvider = g.l.f_2.b(ConnectivityModule_ProvideSettingsStoreFactory.create(
                connectivityModule, contextProvider, executorProvider, authStateProvider, objectMapperProvider));
        // As with the server config, the cast relies on create() returning
        // NotificationPublisher_Factory. The push token manager receives this same factory object
        // that is stored in notificationPublisherProvider.
        NotificationPublisher_Factory notificationPublisherFactory = (NotificationPublisher_Factory) (notificationPublisherProvider = NotificationPublisher_Factory.create(
                contextProvider, executorProvider, schedulerProvider, authManagerProvider, settingsStore,
                objectMapperProvider));
        pushTokenManagerProvider = g.l.f_2.b(MessagingModule_ProvidePushTokenManagerFactory.create(messagingModule,
                contextProvider, applicationProvider, executorProvider, apiClientFactoryProvider,
                networkStateMonitorProvider, authManagerProvider, notificationPublisherFactory));
        syncProgressTrackerProvider = g.l.f_2.b(SyncModule_ProvideSyncProgressTrackerFactory.create(syncModule));
        taskStatusDaoProvider = g.l.f_2.b(DaoModule_ProvideTaskStatusDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        deviceInfoProvider = g.l.f_2.b(AppModule_ProvideDeviceInfoFactory.create(appModule, contextProvider));
        requestQueueProvider = g.l.f_2.b(RequestModule_ProvideRequestQueueFactory.create(requestModule,
                settingsStoreProvider));
        delayedTaskRunnerProvider = g.l.f_2.b(CoreModule_ProvideDelayedTaskRunnerFactory.create(coreModule,
                scheduledExecutorProvider));
        printJobDaoProvider = g.l.f_2.b(DaoModule_ProvidePrintJobDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        periodicTaskRunnerProvider = g.l.f_2.b(CoreModule_ProvidePeriodicTaskRunnerFactory.create(coreModule,
                scheduledExecutorProvider));
        // The local is kept because the custom value DAO below takes the custom field DAO provider
        // as an extra argument. The field DAO has to be wired first.
        Provider customFieldDao = customFieldDaoProvider = g.l.f_2.b(DaoModule_ProvideCustomFieldDaoFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        customValueRepositoryProvider = g.l.f_2.b(RepositoryModule_ProvideCustomValueRepositoryFactory.create(
                repositoryModule, customValueDaoProvider = g.l.f_2.b(DaoModule_ProvideCustomValueDaoFactory.create(
                        daoModule, executorProvider, contextProvider, handlerProvider, customFieldDao))));
        // The print job repository reuses printJobDaoProvider from above and the shared
        // clockProvider.
        printJobRepositoryProvider = g.l.f_2.b(RepositoryModule_ProvidePrintJobRepositoryFactory.create(repositoryModule,
                printJobDaoProvider, clockProvider));
        // The note DAO and image DAO fields are assigned inside their repository calls. Code that
        // needs the DAO alone reads those same fields.
        noteRepositoryProvider = g.l.f_2.b(RepositoryModule_ProvideNoteRepositoryFactory.create(repositoryModule,
                noteDaoProvider = g.l.f_2.b(DaoModule_ProvideNoteDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider))));
        imageRepositoryProvider = g.l.f_2.b(RepositoryModule_ProvideImageRepositoryFactory.create(repositoryModule,
                imageDaoProvider = g.l.f_2.b(DaoModule_ProvideImageDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider))));
        eventDaoProvider = g.l.f_2.b(DaoModule_ProvideEventDaoFactory.create(daoModule, executorProvider, contextProvider,
                handlerProvider));
        syncProgressProvider = g.l.f_2.b(SyncModule_ProvideSyncProgressFactory.create(syncModule));
        settingsRepositoryProvider = g.l.f_2.b(RepositoryModule_ProvideSettingsRepositoryFactory.create(repositoryModule,
                settingsStoreProvider));
        materialDaoProvider = g.l.f_2.b(DaoModule_ProvideMaterialDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        materialTypeDaoProvider = g.l.f_2.b(DaoModule_ProvideMaterialTypeDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        materialCustomFieldDaoProvider = g.l.f_2.b(DaoModule_ProvideMaterialCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        materialCustomValueDaoProvider = g.l.f_2.b(DaoModule_ProvideMaterialCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        standardizedMaterialDaoProvider = g.l.f_2.b(DaoModule_ProvideStandardizedMaterialDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        printerDaoProvider = g.l.f_2.b(DaoModule_ProvidePrinterDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        standardizedMaterialCustomFieldDaoProvider = g.l.f_2.b(
                DaoModule_ProvideStandardizedMaterialCustomFieldDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider));
        standardizedMaterialCustomValueDaoProvider = g.l.f_2.b(
                DaoModule_ProvideStandardizedMaterialCustomValueDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider));
        standardizedWorkDaoProvider = g.l.f_2.b(DaoModule_ProvideStandardizedWorkDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        standardizedWorkCustomFieldDaoProvider = g.l.f_2.b(DaoModule_ProvideStandardizedWorkCustomFieldDaoFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        standardizedWorkCustomValueDaoProvider = g.l.f_2.b(DaoModule_ProvideStandardizedWorkCustomValueDaoFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        objectDaoProvider = g.l.f_2.b(DaoModule_ProvideObjectDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        objectCustomFieldDaoProvider = g.l.f_2.b(DaoModule_ProvideObjectCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        objectCustomValueDaoProvider = g.l.f_2.b(DaoModule_ProvideObjectCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        notificationChannelsProvider = g.l.f_2.b(NotificationModule_ProvideNotificationChannelsFactory.create(
                notificationModule, executorProvider, contextProvider));
        syncQueueDaoProvider = g.l.f_2.b(DaoModule_ProvideSyncQueueDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        accountWatcherProvider = g.l.f_2.b(AppModule_ProvideAccountWatcherFactory.create(appModule, contextProvider,
                authManagerProvider, networkStateMonitorProvider, executorProvider));
        sessionHolderProvider = g.l.f_2.b(AppModule_ProvideSessionHolderFactory.create(appModule, contextProvider,
                authManagerProvider));
        // The auth session store takes the serverConfigProvider assigned at the config step, which
        // is the bare factory instance.
        authSessionStoreProvider = g.l.f_2.b(AuthModule_ProvideAuthSessionStoreFactory.create(authModule, contextProvider,
                schedulerProvider, settingsStoreProvider, serverConfigProvider));
        pushMessageHandlerProvider = g.l.f_2.b(FcmModule_ProvidePushMessageHandlerFactory.create(fcmModule,
                contextProvider));
        cachedFileDaoProvider = g.l.f_2.b(DaoModule_ProvideCachedFileDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        equipmentDaoProvider = g.l.f_2.b(DaoModule_ProvideEquipmentDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        equipmentCustomFieldDaoProvider = g.l.f_2.b(DaoModule_ProvideEquipmentCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        equipmentCustomValueDaoProvider = g.l.f_2.b(DaoModule_ProvideEquipmentCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        coordinatesDaoProvider = g.l.f_2.b(DaoModule_ProvideCoordinatesDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        travelDaoProvider = g.l.f_2.b(DaoModule_ProvideTravelDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        placeDaoProvider = g.l.f_2.b(DaoModule_ProvidePlaceDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        officeDaoProvider = g.l.f_2.b(DaoModule_ProvideOfficeDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        tabConfigurationDaoProvider = g.l.f_2.b(DaoModule_ProvideTabConfigurationDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        contactDaoProvider = g.l.f_2.b(DaoModule_ProvideContactDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        clientDaoProvider = g.l.f_2.b(DaoModule_ProvideClientDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        workLogDaoProvider = g.l.f_2.b(DaoModule_ProvideWorkLogDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        attachmentDaoProvider = g.l.f_2.b(DaoModule_ProvideAttachmentDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        signatureDaoProvider = g.l.f_2.b(DaoModule_ProvideSignatureDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        checklistDaoProvider = g.l.f_2.b(DaoModule_ProvideChecklistDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        checklistItemDaoProvider = g.l.f_2.b(DaoModule_ProvideChecklistItemDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        timerDaoProvider = g.l.f_2.b(DaoModule_ProvideTimerDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        reminderDaoProvider = g.l.f_2.b(DaoModule_ProvideReminderDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        commentDaoProvider = g.l.f_2.b(DaoModule_ProvideCommentDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        projectDaoProvider = g.l.f_2.b(DaoModule_ProvideProjectDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        userDaoProvider = g.l.f_2.b(DaoModule_ProvideUserDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        teamDaoProvider = g.l.f_2.b(DaoModule_ProvideTeamDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        vehicleDaoProvider = g.l.f_2.b(DaoModule_ProvideVehicleDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
    }

    /**
     * Member injection for a FieldController created outside the graph. Each get() is resolved at
     * call time, so this only works after initGraph. The controller passed in is returned, which
     * lets callers chain the call or ignore the result.
     */
    @CanIgnoreReturnValue
    private FieldController injectFieldController(FieldController controller) {
        FieldController_MembersInjector.injectExecutor(controller, executorProvider.get());
        FieldController_MembersInjector.injectSettings(controller, settingsStoreProvider.get());
        return controller;
    }
}
