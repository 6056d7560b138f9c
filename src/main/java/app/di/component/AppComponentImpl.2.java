package app.di.component;

import lt.telnolor.tasker.core.di.module.AppModule_ProvideAccountWatcherFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideAppLifecycleFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideAuthManagerFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideAuthStateFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideBuildInfoFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideClockFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideSessionHolderFactory;
import lt.telnolor.tasker.core.di.module.AppModule_ProvideSettingsFileStoreFactory;
import lt.telnolor.tasker.core.di.module.AuthModule_ProvideAuthSessionStoreFactory;
import lt.telnolor.tasker.core.di.module.ConfigModule_ProvideConfigSourceFactory;
import lt.telnolor.tasker.core.di.module.ConfigModule_ProvideServerConfigFactory;
import lt.telnolor.tasker.core.di.module.ConnectivityModule;
import lt.telnolor.tasker.core.di.module.ConnectivityModule_ProvideNetworkStateMonitorFactory;
import lt.telnolor.tasker.core.di.module.ConnectivityModule_ProvideSettingsStoreFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideDelayedTaskRunnerFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvidePeriodicTaskRunnerFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideScheduledExecutorFactory;
import lt.telnolor.tasker.core.di.module.CoreModule_ProvideSchedulerFactory;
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
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideEquipmentDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideHandlerFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideHandlerThreadFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideMaterialCustomFieldDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideMaterialCustomValueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideMaterialDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideNoteDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideOfficeDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvidePlaceDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvidePrintJobDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvidePrinterDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideProjectDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideReminderDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideSignatureDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedMaterialDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideStandardizedWorkDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideSyncQueueDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTaskDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTeamDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideTimerDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideVehicleDaoFactory;
import lt.telnolor.tasker.core.di.module.DaoModule_ProvideWorkLogDaoFactory;
import lt.telnolor.tasker.core.di.module.FcmModule_ProvidePushMessageHandlerFactory;
import lt.telnolor.tasker.core.di.module.LoggingModule_ProvideApiClientFactoryFactory;
import lt.telnolor.tasker.core.di.module.MessagingModule;
import lt.telnolor.tasker.core.di.module.MessagingModule_ProvidePushTokenManagerFactory;
import lt.telnolor.tasker.core.di.module.NetworkModule_ProvideJacksonConverterFactoryFactory;
import lt.telnolor.tasker.core.di.module.NetworkModule_ProvideSyncApiClientFactory;
import lt.telnolor.tasker.core.di.module.NetworkModule_ProvideSyncServiceFactory;
import lt.telnolor.tasker.core.di.module.NotificationModule_ProvideNotificationChannelsFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule_ProvideCustomValueRepositoryFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule_ProvidePrintJobRepositoryFactory;
import lt.telnolor.tasker.core.di.module.RepositoryModule_ProvideSettingsRepositoryFactory;
import lt.telnolor.tasker.core.di.module.RequestModule_ProvideRequestQueueFactory;
import lt.telnolor.tasker.core.di.module.SyncModule_ProvideSyncProgressFactory;
import lt.telnolor.tasker.core.di.module.SyncModule_ProvideSyncProgressTrackerFactory;
import lt.telnolor.tasker.core.notifications.NotificationPublisher_Factory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvideConnectionManagerFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrintBufferFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrintQueueFactory;
import lt.telnolor.tasker.core.di3.ProvidePrintServiceFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrintTemplatesFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrinterConnectionFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvideSharedPreferencesFactory;

// Piece 2 of AppComponentImpl: the original initGraph. It wires a graph that is not this app's
// (print queue and templates, checklists, teams, timers, vehicles, projects, contacts, an auth
// manager and push-token manager, ...): the factories and modules it names exist nowhere in this
// app, and nothing of this app reads those bindings. The bindings of this app that it also made
// (context, executors, handler, DAOs, SSL) are wired in AppComponentImpl.initGraph. This file is
// kept out of the build.
public final class AppComponentImpl {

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
        clockProvider = DoubleCheck.provider(AppModule_ProvideClockFactory.create(appModule));
        // The inner assignments run first. Java evaluates the argument expressions before the
        // outer create() call, so applicationProvider and sharedPreferencesProvider are set before
        // the printer preferences factory sees them.
        printerPreferencesProvider = DoubleCheck.provider(ProvidePrinterPreferencesFactory.create(printerModule,
                sharedPreferencesProvider = DoubleCheck.provider(PrinterModule_ProvideSharedPreferencesFactory.create(printerModule,
                        applicationProvider = ProvideApplicationFactory.create(appModule)))));
        buildInfoProvider = DoubleCheck.provider(AppModule_ProvideBuildInfoFactory.create(appModule));
        // Reuses the application and clock providers set above, so all printer bindings share them
        // instead of building their own.
        printerConnectionProvider = DoubleCheck.provider(PrinterModule_ProvidePrinterConnectionFactory.create(printerModule,
                applicationProvider, clockProvider));
        printBufferProvider = DoubleCheck.provider(PrinterModule_ProvidePrintBufferFactory.create(printerModule));
        // The local copy lets the connection manager below take the same queue provider that is
        // stored in the field.
        Provider printQueue = printQueueProvider = DoubleCheck.provider(PrinterModule_ProvidePrintQueueFactory.create(printerModule));
        connectionManagerProvider = DoubleCheck.provider(PrinterModule_ProvideConnectionManagerFactory.create(printerModule,
                applicationProvider, printQueue, printerConnectionProvider));
        Provider printTemplates = printTemplatesProvider = DoubleCheck.provider(
                PrinterModule_ProvidePrintTemplatesFactory.create(printerModule, applicationProvider));
        // Every provider passed here must already be assigned. The connection manager, buffer and
        // templates are wired just above for that reason.
        printServiceProvider = DoubleCheck.provider(ProvidePrintServiceFactory.create(printerModule,
                printerPreferencesProvider, buildInfoProvider, printerConnectionProvider, clockProvider,
                printBufferProvider, connectionManagerProvider, printTemplates));
        // Both the background and main executors must exist before the combined executor. That
        // executor is in turn passed to nearly every DAO and service below.
        backgroundExecutorProvider = DoubleCheck.provider(ExecutorFactory.create(coreModule));
        Provider mainExecutor = mainExecutorProvider = DoubleCheck.provider(ClientFactory.create(coreModule));
        executorProvider = DoubleCheck.provider(CombinedExecutorFactory.create(coreModule, backgroundExecutorProvider,
                mainExecutor));
        // The cast depends on create() returning this concrete factory type. The typed local is
        // then handed to the scheduled executor factory, while serverConfigProvider keeps the same
        // instance for the auth session store further down. The nested assignment sets
        // contextProvider here. It is first assigned at this point, so nothing above may use it.
        ConfigModule_ProvideServerConfigFactory serverConfigFactory = (ConfigModule_ProvideServerConfigFactory) (serverConfigProvider = ConfigModule_ProvideServerConfigFactory.create(
                configModule, configSourceProvider = ConfigModule_ProvideConfigSourceFactory.create(configModule,
                        contextProvider = ProvideContextFactory.create(appModule))));
        // Chain order: executor, then scheduled executor (which also reads the server config),
        // then scheduler. The delayed and periodic task runners later reuse
        // scheduledExecutorProvider.
        schedulerProvider = DoubleCheck.provider(CoreModule_ProvideSchedulerFactory.create(coreModule,
                scheduledExecutorProvider = DoubleCheck.provider(CoreModule_ProvideScheduledExecutorFactory.create(coreModule,
                        executorProvider, serverConfigFactory))));
        // The handler thread provider is created inside the handler factory call. Every DAO below
        // takes this one handlerProvider together with executorProvider and contextProvider.
        Provider handler = handlerProvider = DoubleCheck.provider(DaoModule_ProvideHandlerFactory.create(daoModule,
                handlerThreadProvider = DoubleCheck.provider(DaoModule_ProvideHandlerThreadFactory.create(daoModule))));
        taskDaoProvider = DoubleCheck.provider(DaoModule_ProvideTaskDaoFactory.create(daoModule, executorProvider, contextProvider,
                handler));
        // The object mapper provider is assigned inside this call. The settings store and
        // notification publisher later reuse it, so they share the one mapper binding.
        jacksonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideJacksonConverterFactoryFactory.create(
                networkModule, objectMapperProvider = DoubleCheck.provider(ProvideObjectMapperFactory.create(networkModule))));
        apiClientFactoryProvider = DoubleCheck.provider(LoggingModule_ProvideApiClientFactoryFactory.create(loggingModule,
                schedulerProvider));
        // The trust config is built once. The socket factory and the trust manager below both take
        // the same trustConfigProvider.
        sslSocketFactoryProvider = DoubleCheck.provider(SecureSocketFactoryFactory.create(appModule,
                trustConfigProvider = DoubleCheck.provider(TimeProviderFactory.create(appModule))));
        Provider trustManager = trustManagerProvider = DoubleCheck.provider(TrustManagerFactory.create(appModule,
                trustConfigProvider));
        // The sync API client needs the scheduler, executor, converter, API client factory, socket
        // factory and trust manager. All of them are wired above. syncServiceProvider stores the
        // bare service factory around the wrapped client.
        syncServiceProvider = NetworkModule_ProvideSyncServiceFactory.create(networkModule,
                syncApiClientProvider = DoubleCheck.provider(NetworkModule_ProvideSyncApiClientFactory.create(networkModule,
                        schedulerProvider, executorProvider, jacksonConverterFactoryProvider, apiClientFactoryProvider,
                        sslSocketFactoryProvider, trustManager)));
        taskTypeDaoProvider = DoubleCheck.provider(TaskTypeDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        Provider networkStateMonitor = networkStateMonitorProvider = DoubleCheck.provider(
                ConnectivityModule_ProvideNetworkStateMonitorFactory.create(connectivityModule, contextProvider));
        // The auth manager needs the task DAO, sync service, task type DAO and network monitor, so
        // it comes after all of them. The auth state is derived from it. Many later bindings take
        // authManagerProvider, so this has to stay above them.
        authStateProvider = DoubleCheck.provider(AppModule_ProvideAuthStateFactory.create(appModule,
                authManagerProvider = DoubleCheck.provider(AppModule_ProvideAuthManagerFactory.create(appModule, executorProvider,
                        schedulerProvider, taskDaoProvider, syncServiceProvider, taskTypeDaoProvider,
                        apiClientFactoryProvider, networkStateMonitor))));
        settingsFileStoreProvider = DoubleCheck.provider(AppModule_ProvideSettingsFileStoreFactory.create(appModule, contextProvider));
        appLifecycleProvider = DoubleCheck.provider(AppModule_ProvideAppLifecycleFactory.create(appModule));
        // The settings store reads authStateProvider, so it must follow the auth manager. The
        // request queue, settings repository and auth session store below depend on it.
        Provider settingsStore = settingsStoreProvider = DoubleCheck.provider(ConnectivityModule_ProvideSettingsStoreFactory.create(
                connectivityModule, contextProvider, executorProvider, authStateProvider, objectMapperProvider));
        // As with the server config, the cast relies on create() returning
        // NotificationPublisher_Factory. The push token manager receives this same factory object
        // that is stored in notificationPublisherProvider.
        NotificationPublisher_Factory notificationPublisherFactory = (NotificationPublisher_Factory) (notificationPublisherProvider = NotificationPublisher_Factory.create(
                contextProvider, executorProvider, schedulerProvider, authManagerProvider, settingsStore,
                objectMapperProvider));
        pushTokenManagerProvider = DoubleCheck.provider(MessagingModule_ProvidePushTokenManagerFactory.create(messagingModule,
                contextProvider, applicationProvider, executorProvider, apiClientFactoryProvider,
                networkStateMonitorProvider, authManagerProvider, notificationPublisherFactory));
        syncProgressTrackerProvider = DoubleCheck.provider(SyncModule_ProvideSyncProgressTrackerFactory.create(syncModule));
        taskStatusDaoProvider = DoubleCheck.provider(DaoModule_ProvideTaskStatusDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        deviceInfoProvider = DoubleCheck.provider(ContextHelperFactory.create(appModule, contextProvider));
        requestQueueProvider = DoubleCheck.provider(RequestModule_ProvideRequestQueueFactory.create(requestModule,
                settingsStoreProvider));
        delayedTaskRunnerProvider = DoubleCheck.provider(CoreModule_ProvideDelayedTaskRunnerFactory.create(coreModule,
                scheduledExecutorProvider));
        printJobDaoProvider = DoubleCheck.provider(DaoModule_ProvidePrintJobDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        periodicTaskRunnerProvider = DoubleCheck.provider(CoreModule_ProvidePeriodicTaskRunnerFactory.create(coreModule,
                scheduledExecutorProvider));
        // The local is kept because the custom value DAO below takes the custom field DAO provider
        // as an extra argument. The field DAO has to be wired first.
        Provider customFieldDao = customFieldDaoProvider = DoubleCheck.provider(DaoModule_ProvideCustomFieldDaoFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        customValueRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCustomValueRepositoryFactory.create(
                repositoryModule, customValueDaoProvider = DoubleCheck.provider(DaoModule_ProvideCustomValueDaoFactory.create(
                        daoModule, executorProvider, contextProvider, handlerProvider, customFieldDao))));
        // The print job repository reuses printJobDaoProvider from above and the shared
        // clockProvider.
        printJobRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePrintJobRepositoryFactory.create(repositoryModule,
                printJobDaoProvider, clockProvider));
        // The note DAO and image DAO fields are assigned inside their repository calls. Code that
        // needs the DAO alone reads those same fields.
        noteRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(repositoryModule,
                noteDaoProvider = DoubleCheck.provider(DaoModule_ProvideNoteDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider))));
        imageRepositoryProvider = DoubleCheck.provider(ProvideImageRepositoryFactory.create(repositoryModule,
                imageDaoProvider = DoubleCheck.provider(DaoModule_ProvideImageDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider))));
        eventDaoProvider = DoubleCheck.provider(HandlerServiceFactory.create(daoModule, executorProvider, contextProvider,
                handlerProvider));
        syncProgressProvider = DoubleCheck.provider(SyncModule_ProvideSyncProgressFactory.create(syncModule));
        settingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSettingsRepositoryFactory.create(repositoryModule,
                settingsStoreProvider));
        materialDaoProvider = DoubleCheck.provider(DaoModule_ProvideMaterialDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        materialTypeDaoProvider = DoubleCheck.provider(TransferFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        materialCustomFieldDaoProvider = DoubleCheck.provider(DaoModule_ProvideMaterialCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        materialCustomValueDaoProvider = DoubleCheck.provider(DaoModule_ProvideMaterialCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        standardizedMaterialDaoProvider = DoubleCheck.provider(DaoModule_ProvideStandardizedMaterialDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        printerDaoProvider = DoubleCheck.provider(DaoModule_ProvidePrinterDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        standardizedMaterialCustomFieldDaoProvider = DoubleCheck.provider(
                DaoModule_ProvideStandardizedMaterialCustomFieldDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider));
        standardizedMaterialCustomValueDaoProvider = DoubleCheck.provider(
                DaoModule_ProvideStandardizedMaterialCustomValueDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider));
        standardizedWorkDaoProvider = DoubleCheck.provider(DaoModule_ProvideStandardizedWorkDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        standardizedWorkCustomFieldDaoProvider = DoubleCheck.provider(DaoModule_ProvideStandardizedWorkCustomFieldDaoFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        standardizedWorkCustomValueDaoProvider = DoubleCheck.provider(KeyStoreFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        objectDaoProvider = DoubleCheck.provider(ObjectDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        objectCustomFieldDaoProvider = DoubleCheck.provider(ObjectCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        objectCustomValueDaoProvider = DoubleCheck.provider(ObjectCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        notificationChannelsProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationChannelsFactory.create(
                notificationModule, executorProvider, contextProvider));
        syncQueueDaoProvider = DoubleCheck.provider(DaoModule_ProvideSyncQueueDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        accountWatcherProvider = DoubleCheck.provider(AppModule_ProvideAccountWatcherFactory.create(appModule, contextProvider,
                authManagerProvider, networkStateMonitorProvider, executorProvider));
        sessionHolderProvider = DoubleCheck.provider(AppModule_ProvideSessionHolderFactory.create(appModule, contextProvider,
                authManagerProvider));
        // The auth session store takes the serverConfigProvider assigned at the config step, which
        // is the bare factory instance.
        authSessionStoreProvider = DoubleCheck.provider(AuthModule_ProvideAuthSessionStoreFactory.create(authModule, contextProvider,
                schedulerProvider, settingsStoreProvider, serverConfigProvider));
        pushMessageHandlerProvider = DoubleCheck.provider(FcmModule_ProvidePushMessageHandlerFactory.create(fcmModule,
                contextProvider));
        cachedFileDaoProvider = DoubleCheck.provider(DaoModule_ProvideCachedFileDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        equipmentDaoProvider = DoubleCheck.provider(DaoModule_ProvideEquipmentDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        equipmentCustomFieldDaoProvider = DoubleCheck.provider(ProvideEquipmentCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        equipmentCustomValueDaoProvider = DoubleCheck.provider(ProvideEquipmentCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        coordinatesDaoProvider = DoubleCheck.provider(DaoModule_ProvideCoordinatesDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        travelDaoProvider = DoubleCheck.provider(TravelDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        placeDaoProvider = DoubleCheck.provider(DaoModule_ProvidePlaceDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        officeDaoProvider = DoubleCheck.provider(DaoModule_ProvideOfficeDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        tabConfigurationDaoProvider = DoubleCheck.provider(DaoModule_ProvideTabConfigurationDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        contactDaoProvider = DoubleCheck.provider(DaoModule_ProvideContactDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        clientDaoProvider = DoubleCheck.provider(DaoModule_ProvideClientDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        workLogDaoProvider = DoubleCheck.provider(DaoModule_ProvideWorkLogDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        attachmentDaoProvider = DoubleCheck.provider(DaoModule_ProvideAttachmentDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        signatureDaoProvider = DoubleCheck.provider(DaoModule_ProvideSignatureDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        checklistDaoProvider = DoubleCheck.provider(DaoModule_ProvideChecklistDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        checklistItemDaoProvider = DoubleCheck.provider(DaoModule_ProvideChecklistItemDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        timerDaoProvider = DoubleCheck.provider(DaoModule_ProvideTimerDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        reminderDaoProvider = DoubleCheck.provider(DaoModule_ProvideReminderDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        commentDaoProvider = DoubleCheck.provider(DaoModule_ProvideCommentDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        projectDaoProvider = DoubleCheck.provider(DaoModule_ProvideProjectDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        userDaoProvider = DoubleCheck.provider(UserDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        teamDaoProvider = DoubleCheck.provider(DaoModule_ProvideTeamDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        vehicleDaoProvider = DoubleCheck.provider(DaoModule_ProvideVehicleDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
    }
}
