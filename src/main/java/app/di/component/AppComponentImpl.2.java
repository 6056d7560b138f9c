/*
 * Builds an application-wide dependency graph and exposes it through component methods. initGraph
 * turns module instances into providers and stores each in a field that later factory calls take
 * as a dependency. Most providers are wrapped in DoubleCheck.provider, so each such binding is
 * built on its first get() and then reused. A factory keeps the provider object it is handed, so
 * the statements must run in dependency order: anything passed to create must already be assigned,
 * or null is captured. The other methods forward injection targets to private helpers, build
 * subcomponents from null-checked modules, or read a stored provider.
 */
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
import lt.telnolor.tasker.core.di3.PrinterInteractorFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrintTemplatesFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvidePrinterConnectionFactory;
import lt.telnolor.tasker.core.printer.PrinterModule_ProvideSharedPreferencesFactory;
import app.base.android.di.graph.subcomponent.files.FilesComponent;
import app.base.android.di.graph.subcomponent.files.FilesModule;
import app.base.android.di.graph.subcomponent.history.HistoryComponent;
import app.base.android.di.graph.subcomponent.history.HistoryModule;
import app.base.android.di.graph.subcomponent.map.MapComponent;
import app.base.android.di.graph.subcomponent.map.MapModule;
import app.base.android.di.graph.subcomponent.photos.PhotosComponent;
import app.base.android.di.graph.subcomponent.photos.PhotosModule;
import lt.telnolor.tasker.core.activities.BaseListActivity;
import lt.telnolor.tasker.core.activities.DetailsActivity;
import lt.telnolor.tasker.core.cursor.editor.TimeEntryEditor;
import lt.telnolor.tasker.core.cursor.summary.TimeSummaryView;
import lt.telnolor.tasker.core.di.feature.materials.MaterialsComponent;
import lt.telnolor.tasker.core.di.feature.materials.MaterialsModule;
import lt.telnolor.tasker.core.di.feature.reports.ReportsComponent;
import lt.telnolor.tasker.core.di.feature.reports.ReportsModule;
import lt.telnolor.tasker.core.di.feature.settings.SettingsComponent;
import lt.telnolor.tasker.core.di.feature.settings.SettingsModule;
import lt.telnolor.tasker.core.di.feature.tabs.TabsComponent;
import lt.telnolor.tasker.core.di.feature.tabs.TabsModule;
import lt.telnolor.tasker.core.dialogs.CommentDialog;
import lt.telnolor.tasker.core.dialogs.RatingDialog;
import lt.telnolor.tasker.core.dialogs.StatusDialog;
import lt.telnolor.tasker.core.dialogs.lookup.MultiSelectDialog;
import lt.telnolor.tasker.core.dialogs.lookup.SearchListDialog;
import lt.telnolor.tasker.core.dialogs.picker.PickerDialog;
import lt.telnolor.tasker.core.dialogs.simple.confirm.PromptDialog;
import lt.telnolor.tasker.core.dialogs.simple.input.NoteDialog;
import lt.telnolor.tasker.core.fields.select.SelectField;
import lt.telnolor.tasker.core.location.GpsChecker;
import lt.telnolor.tasker.core.maps.view.LocationMapView;
import lt.telnolor.tasker.core.push.commands.TaskDeleteProcessor;
import lt.telnolor.tasker.core.push.commands.TaskUpdateProcessor;
import lt.telnolor.tasker.core.reports.ReportFilterView;
import lt.telnolor.tasker.core.sync2.SyncWorker;
import app.base.android.di.graph.subcomponent.detailsview.DetailsViewComponent;
import app.base.android.di.graph.subcomponent.detailsview.DetailsViewModule;
import app.base.android.di.graph.subcomponent.objects.BaseActivitySubcomponent;
import app.di.info.ObjectActivityModule;
import lt.telnolor.tasker.core.di.feature.details.DetailsComponent;
import lt.telnolor.tasker.core.reports.ReportAdapter;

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
        // Must run before any component method is used, because each of them reads fields assigned
        // here; a get() on a field that is still null throws NullPointerException. The clock comes
        // first because the printer connection and the print job repository below both take
        // clockProvider.
        clockProvider = DoubleCheck.provider(AppModule_ProvideClockFactory.create(appModule));
        // Nested assignments are evaluated innermost first: applicationProvider is set,
        // sharedPreferencesProvider wraps a factory built from it, and the printer preferences
        // provider wraps that. applicationProvider itself is not wrapped in DoubleCheck, so each
        // get() calls its factory again. The printer connection, connection manager, templates and
        // push token manager below reuse this same provider object.
        printerPreferencesProvider = DoubleCheck.provider(ProvidePrinterPreferencesFactory.create(printerModule,
                sharedPreferencesProvider = DoubleCheck.provider(PrinterModule_ProvideSharedPreferencesFactory.create(printerModule,
                        applicationProvider = ProvideApplicationFactory.create(appModule)))));
        // Cached build info, one of the inputs the print service takes further down.
        buildInfoProvider = DoubleCheck.provider(AppModule_ProvideBuildInfoFactory.create(appModule));
        // Takes applicationProvider and clockProvider, both assigned above; the connection manager
        // and the print service below share this one cached connection.
        printerConnectionProvider = DoubleCheck.provider(PrinterModule_ProvidePrinterConnectionFactory.create(printerModule,
                applicationProvider, clockProvider));
        // Has no inputs besides the module, so it can sit anywhere before the print service that
        // consumes it.
        printBufferProvider = DoubleCheck.provider(PrinterModule_ProvidePrintBufferFactory.create(printerModule));
        // printQueue is a local alias of the same DoubleCheck provider stored in
        // printQueueProvider. The connection manager receives it here and getPrintQueue reads the
        // field, so both see one queue instance.
        Provider printQueue = printQueueProvider = DoubleCheck.provider(PrinterModule_ProvidePrintQueueFactory.create(printerModule));
        // Combines the application, the shared queue and the shared printer connection, so the
        // manager works on the same queue and connection objects that the print service is given.
        connectionManagerProvider = DoubleCheck.provider(PrinterModule_ProvideConnectionManagerFactory.create(printerModule,
                applicationProvider, printQueue, printerConnectionProvider));
        // The local alias and the field point to one cached provider; the local is what the print
        // service call below receives.
        Provider printTemplates = printTemplatesProvider = DoubleCheck.provider(
                PrinterModule_ProvidePrintTemplatesFactory.create(printerModule, applicationProvider));
        // Closes the printer chain by taking seven providers from the statements above. Moving any
        // of those statements below this one would hand this factory a null provider.
        printServiceProvider = DoubleCheck.provider(PrinterInteractorFactory.create(printerModule,
                printerPreferencesProvider, buildInfoProvider, printerConnectionProvider, clockProvider,
                printBufferProvider, connectionManagerProvider, printTemplates));
        // Background and main executors are built first because the combined executorProvider
        // takes both. executorProvider then feeds the scheduled executor, every DAO and most
        // services in the rest of this method.
        backgroundExecutorProvider = DoubleCheck.provider(AsyncLoggerFactory.create(coreModule));
        // mainExecutor is a local alias of mainExecutorProvider, passed straight into the combined
        // executor on the next statement.
        Provider mainExecutor = mainExecutorProvider = DoubleCheck.provider(LoggerFactory.create(coreModule));
        // Both executor providers are cached, so the combined executor wraps exactly one instance
        // of each however many times it is requested.
        executorProvider = DoubleCheck.provider(CombinedLoggerFactory.create(coreModule, backgroundExecutorProvider,
                mainExecutor));
        // Three nested steps: contextProvider is set, the config source is built from it, then the
        // server config factory from that. None of the three is wrapped in DoubleCheck, so each
        // get() goes through its factory again. The cast keeps the concrete factory type in a
        // local for the scheduled executor call, while serverConfigProvider holds the same object
        // for the auth session store.
        ConfigModule_ProvideServerConfigFactory serverConfigFactory = (ConfigModule_ProvideServerConfigFactory) (serverConfigProvider = ConfigModule_ProvideServerConfigFactory.create(
                configModule, configSourceProvider = ConfigModule_ProvideConfigSourceFactory.create(configModule,
                        contextProvider = ProvideContextFactory.create(appModule))));
        // The scheduled executor is built from executorProvider and the server config factory,
        // then the scheduler wraps it. scheduledExecutorProvider is also taken by the delayed and
        // periodic task runners further down, so all three share one scheduled executor.
        schedulerProvider = DoubleCheck.provider(CoreModule_ProvideSchedulerFactory.create(coreModule,
                scheduledExecutorProvider = DoubleCheck.provider(CoreModule_ProvideScheduledExecutorFactory.create(coreModule,
                        executorProvider, serverConfigFactory))));
        // handlerThreadProvider is cached and the handler is built from it. Every DAO below takes
        // handlerProvider, so all of them share one handler bound to that single thread.
        Provider handler = handlerProvider = DoubleCheck.provider(DaoModule_ProvideHandlerFactory.create(daoModule,
                handlerThreadProvider = DoubleCheck.provider(DaoModule_ProvideHandlerThreadFactory.create(daoModule))));
        // Each DAO factory receives the executor, the context and the shared handler in this
        // order. This DAO has to exist before the auth manager statement below, which takes it.
        taskDaoProvider = DoubleCheck.provider(DaoModule_ProvideTaskDaoFactory.create(daoModule, executorProvider, contextProvider,
                handler));
        // objectMapperProvider is cached here and reused by the settings store and the
        // notification publisher, so the Jackson converter and those services share one mapper.
        jacksonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideJacksonConverterFactoryFactory.create(
                networkModule, objectMapperProvider = DoubleCheck.provider(ProvideObjectMapperFactory.create(networkModule))));
        // Takes schedulerProvider, so it must follow the scheduler statement; the sync client and
        // the push token manager below reuse this cached factory.
        apiClientFactoryProvider = DoubleCheck.provider(LoggingModule_ProvideApiClientFactoryFactory.create(loggingModule,
                schedulerProvider));
        // trustConfigProvider is cached and feeds both this socket factory and the trust manager
        // on the next statement, so the two are derived from the same trust configuration.
        sslSocketFactoryProvider = DoubleCheck.provider(SecureSocketFactoryFactory.create(appModule,
                trustConfigProvider = DoubleCheck.provider(SslProviderFactory.create(appModule))));
        // trustManager aliases the field; the sync API client below receives the alias together
        // with the socket factory built from the same configuration.
        Provider trustManager = trustManagerProvider = DoubleCheck.provider(TrustManagerFactory.create(appModule,
                trustConfigProvider));
        // syncApiClientProvider is cached and combines the scheduler, executor, Jackson converter,
        // API client factory, SSL socket factory and trust manager, all assigned above.
        // syncServiceProvider is not wrapped, so each get() runs its factory again while reusing
        // the one cached client.
        syncServiceProvider = NetworkModule_ProvideSyncServiceFactory.create(networkModule,
                syncApiClientProvider = DoubleCheck.provider(NetworkModule_ProvideSyncApiClientFactory.create(networkModule,
                        schedulerProvider, executorProvider, jacksonConverterFactoryProvider, apiClientFactoryProvider,
                        sslSocketFactoryProvider, trustManager)));
        // Assigned here because the auth manager factory in the next-but-one statement takes it.
        taskTypeDaoProvider = DoubleCheck.provider(TaskTypeDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Depends only on the context; the same cached monitor goes to the auth manager, the push
        // token manager and the account watcher.
        Provider networkStateMonitor = networkStateMonitorProvider = DoubleCheck.provider(
                ConnectivityModule_ProvideNetworkStateMonitorFactory.create(connectivityModule, contextProvider));
        // authManagerProvider is set inside this statement and cached, and authStateProvider is
        // derived from it. The auth manager takes seven providers that are all assigned above, so
        // bindings that need auth can only be built after this point.
        authStateProvider = DoubleCheck.provider(AppModule_ProvideAuthStateFactory.create(appModule,
                authManagerProvider = DoubleCheck.provider(AppModule_ProvideAuthManagerFactory.create(appModule, executorProvider,
                        schedulerProvider, taskDaoProvider, syncServiceProvider, taskTypeDaoProvider,
                        apiClientFactoryProvider, networkStateMonitor))));
        // Cached file-based settings store built from the context alone.
        settingsFileStoreProvider = DoubleCheck.provider(AppModule_ProvideSettingsFileStoreFactory.create(appModule, contextProvider));
        // Cached lifecycle binding with no inputs besides the module.
        appLifecycleProvider = DoubleCheck.provider(AppModule_ProvideAppLifecycleFactory.create(appModule));
        // Takes authStateProvider and objectMapperProvider, so it must follow both. The request
        // queue and the settings repository below depend on this store, and the auth session store
        // takes it as well.
        Provider settingsStore = settingsStoreProvider = DoubleCheck.provider(ConnectivityModule_ProvideSettingsStoreFactory.create(
                connectivityModule, contextProvider, executorProvider, authStateProvider, objectMapperProvider));
        // Not wrapped in DoubleCheck, so every get() goes through the factory. The cast keeps the
        // concrete factory type so the push token manager on the next statement can receive it
        // directly.
        NotificationPublisher_Factory notificationPublisherFactory = (NotificationPublisher_Factory) (notificationPublisherProvider = NotificationPublisher_Factory.create(
                contextProvider, executorProvider, schedulerProvider, authManagerProvider, settingsStore,
                objectMapperProvider));
        // Receives eight dependencies, including the publisher factory held in the local from the
        // previous statement; the field notificationPublisherProvider refers to the same object.
        pushTokenManagerProvider = DoubleCheck.provider(MessagingModule_ProvidePushTokenManagerFactory.create(messagingModule,
                contextProvider, applicationProvider, executorProvider, apiClientFactoryProvider,
                networkStateMonitorProvider, authManagerProvider, notificationPublisherFactory));
        // Cached tracker with no inputs besides the module.
        syncProgressTrackerProvider = DoubleCheck.provider(SyncModule_ProvideSyncProgressTrackerFactory.create(syncModule));
        // Same four DAO inputs as the task DAO; nothing in this method takes it as a dependency.
        taskStatusDaoProvider = DoubleCheck.provider(DaoModule_ProvideTaskStatusDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Cached binding built from the context through FilterSettingsApiFactory and stored in
        // deviceInfoProvider.
        deviceInfoProvider = DoubleCheck.provider(FilterSettingsApiFactory.create(appModule, contextProvider));
        // Its only input is the settings store, so queued requests and the settings repository
        // below both work against one store instance.
        requestQueueProvider = DoubleCheck.provider(RequestModule_ProvideRequestQueueFactory.create(requestModule,
                settingsStoreProvider));
        // Shares scheduledExecutorProvider with the scheduler and the periodic runner below, so
        // delayed tasks run on the same scheduled executor.
        delayedTaskRunnerProvider = DoubleCheck.provider(CoreModule_ProvideDelayedTaskRunnerFactory.create(coreModule,
                scheduledExecutorProvider));
        // Must precede the print job repository, which takes this provider together with the
        // clock.
        printJobDaoProvider = DoubleCheck.provider(DaoModule_ProvidePrintJobDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Built from the same scheduled executor as the delayed runner; only the factory used
        // differs.
        periodicTaskRunnerProvider = DoubleCheck.provider(CoreModule_ProvidePeriodicTaskRunnerFactory.create(coreModule,
                scheduledExecutorProvider));
        // customFieldDao is a local alias. The custom value DAO takes it as a fifth argument, the
        // only DAO in this method whose inputs go beyond the common four.
        Provider customFieldDao = customFieldDaoProvider = DoubleCheck.provider(DaoModule_ProvideCustomFieldDaoFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        // customValueDaoProvider is assigned inside the call and cached, then the repository wraps
        // it, so the repository and any direct user of the DAO share one instance.
        customValueRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCustomValueRepositoryFactory.create(
                repositoryModule, customValueDaoProvider = DoubleCheck.provider(DaoModule_ProvideCustomValueDaoFactory.create(
                        daoModule, executorProvider, contextProvider, handlerProvider, customFieldDao))));
        // Combines the print job DAO assigned above with the clock assigned at the top of the
        // method.
        printJobRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePrintJobRepositoryFactory.create(repositoryModule,
                printJobDaoProvider, clockProvider));
        // Same nesting as the custom value repository: noteDaoProvider is set first, then the
        // repository is built over it.
        noteRepositoryProvider = DoubleCheck.provider(RepositoryModuleProvideNoteRepositoryFactory.create(repositoryModule,
                noteDaoProvider = DoubleCheck.provider(DaoModule_ProvideNoteDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider))));
        // imageDaoProvider is assigned inside the call, and the image repository is built from it.
        imageRepositoryProvider = DoubleCheck.provider(ProvideImageRepositoryFactory.create(repositoryModule,
                imageDaoProvider = DoubleCheck.provider(DaoModule_ProvideImageDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider))));
        // From here to the end of the method, no statement takes a provider assigned in this
        // stretch; each depends only on providers set earlier. Their order among themselves
        // therefore does not matter, but all must stay after the statements that assign their
        // inputs.
        eventDaoProvider = DoubleCheck.provider(EventDaoFactory.create(daoModule, executorProvider, contextProvider,
                handlerProvider));
        // Cached progress binding with no inputs besides the module.
        syncProgressProvider = DoubleCheck.provider(SyncModule_ProvideSyncProgressFactory.create(syncModule));
        // Shares the settings store with the request queue above, so both see the same store
        // instance.
        settingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSettingsRepositoryFactory.create(repositoryModule,
                settingsStoreProvider));
        // Material DAOs follow the common pattern of executor, context and shared handler; each is
        // cached independently.
        materialDaoProvider = DoubleCheck.provider(DaoModule_ProvideMaterialDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        materialTypeDaoProvider = DoubleCheck.provider(MaterialTypeDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // The material custom field and custom value DAOs are separate bindings; unlike the custom
        // value DAO above, the value DAO here is not given the field DAO.
        materialCustomFieldDaoProvider = DoubleCheck.provider(DaoModule_ProvideMaterialCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        materialCustomValueDaoProvider = DoubleCheck.provider(DaoModule_ProvideMaterialCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        standardizedMaterialDaoProvider = DoubleCheck.provider(DaoModule_ProvideStandardizedMaterialDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        printerDaoProvider = DoubleCheck.provider(DaoModule_ProvidePrinterDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Standardized material custom field DAO; it is built only from the shared inputs, not
        // from the standardized material DAO above.
        standardizedMaterialCustomFieldDaoProvider = DoubleCheck.provider(
                DaoModule_ProvideStandardizedMaterialCustomFieldDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider));
        standardizedMaterialCustomValueDaoProvider = DoubleCheck.provider(
                DaoModule_ProvideStandardizedMaterialCustomValueDaoFactory.create(daoModule, executorProvider,
                        contextProvider, handlerProvider));
        standardizedWorkDaoProvider = DoubleCheck.provider(DaoModule_ProvideStandardizedWorkDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        // Custom field and custom value DAOs for standardized work, again each built from the four
        // shared inputs only.
        standardizedWorkCustomFieldDaoProvider = DoubleCheck.provider(DaoModule_ProvideStandardizedWorkCustomFieldDaoFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        standardizedWorkCustomValueDaoProvider = DoubleCheck.provider(StandardizedWorkCustomValueDaoFactory.create(
                daoModule, executorProvider, contextProvider, handlerProvider));
        // Object DAO and its custom field and value DAOs; the three are independent cached
        // bindings.
        objectDaoProvider = DoubleCheck.provider(ObjectDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        objectCustomFieldDaoProvider = DoubleCheck.provider(ObjectCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        objectCustomValueDaoProvider = DoubleCheck.provider(ObjectCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        // Needs only the executor and context, so notification channels can be created without
        // touching auth or settings.
        notificationChannelsProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationChannelsFactory.create(
                notificationModule, executorProvider, contextProvider));
        // Sync queue DAO, cached and sharing the handler like every other DAO here.
        syncQueueDaoProvider = DoubleCheck.provider(DaoModule_ProvideSyncQueueDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Combines the context, the auth manager, the network monitor and the executor; all four
        // were assigned well above.
        accountWatcherProvider = DoubleCheck.provider(AppModule_ProvideAccountWatcherFactory.create(appModule, contextProvider,
                authManagerProvider, networkStateMonitorProvider, executorProvider));
        // Takes the same cached auth manager as the account watcher, so both observe one manager.
        sessionHolderProvider = DoubleCheck.provider(AppModule_ProvideSessionHolderFactory.create(appModule, contextProvider,
                authManagerProvider));
        // Takes the scheduler, the settings store and the unwrapped serverConfigProvider; the
        // session store is cached, but each get() it makes on the server config provider runs that
        // factory again.
        authSessionStoreProvider = DoubleCheck.provider(AuthModule_ProvideAuthSessionStoreFactory.create(authModule, contextProvider,
                schedulerProvider, settingsStoreProvider, serverConfigProvider));
        // Built from the context alone and cached for the whole graph.
        pushMessageHandlerProvider = DoubleCheck.provider(FcmModule_ProvidePushMessageHandlerFactory.create(fcmModule,
                contextProvider));
        // Cached file DAO with the standard four inputs.
        cachedFileDaoProvider = DoubleCheck.provider(DaoModule_ProvideCachedFileDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        equipmentDaoProvider = DoubleCheck.provider(DaoModule_ProvideEquipmentDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Equipment custom field and value DAOs use the same four inputs as the equipment DAO but
        // are built independently of it.
        equipmentCustomFieldDaoProvider = DoubleCheck.provider(ProvideEquipmentCustomFieldDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        equipmentCustomValueDaoProvider = DoubleCheck.provider(ProvideEquipmentCustomValueDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        // Coordinates, travel and place DAOs follow, each cached with the shared handler.
        coordinatesDaoProvider = DoubleCheck.provider(DaoModule_ProvideCoordinatesDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        travelDaoProvider = DoubleCheck.provider(TravelDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        placeDaoProvider = DoubleCheck.provider(DaoModule_ProvidePlaceDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        officeDaoProvider = DoubleCheck.provider(DaoModule_ProvideOfficeDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Tab configuration DAO, built from the standard four inputs.
        tabConfigurationDaoProvider = DoubleCheck.provider(DaoModule_ProvideTabConfigurationDaoFactory.create(daoModule,
                executorProvider, contextProvider, handlerProvider));
        contactDaoProvider = DoubleCheck.provider(DaoModule_ProvideContactDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        clientDaoProvider = DoubleCheck.provider(DaoModule_ProvideClientDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Work log, attachment and signature DAOs; each one's get() returns the instance created
        // on its first call.
        workLogDaoProvider = DoubleCheck.provider(DaoModule_ProvideWorkLogDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        attachmentDaoProvider = DoubleCheck.provider(DaoModule_ProvideAttachmentDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        signatureDaoProvider = DoubleCheck.provider(DaoModule_ProvideSignatureDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // The checklist item DAO is not given the checklist DAO; both are built from the shared
        // inputs only.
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
        // User DAO built from the standard four inputs.
        userDaoProvider = DoubleCheck.provider(UserDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        teamDaoProvider = DoubleCheck.provider(DaoModule_ProvideTeamDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
        // Last binding; once this statement runs, every provider field used by the component
        // methods below has been assigned.
        vehicleDaoProvider = DoubleCheck.provider(DaoModule_ProvideVehicleDaoFactory.create(daoModule, executorProvider,
                contextProvider, handlerProvider));
    }

    // AppComponent methods of the same foreign graph; their targets exist nowhere in this app.
    @Override
    public void injectAppContext(ManualWebView injectionTarget) {
        // Forwards the ManualWebView target unchanged to injectNotifierHolder; most other inject
        // methods call a helper named after themselves with a 2 suffix.
        injectNotifierHolder(injectionTarget);
    }

    /**
     * Delegates to injectBaseListActivity2 with the same target; nothing else runs here.
     */
    @Override
    public void injectBaseListActivity(BaseListActivity injectionTarget) {
        injectBaseListActivity2(injectionTarget);
    }

    @Override
    public void injectPromptDialog(PromptDialog injectionTarget) {
        injectPromptDialog2(injectionTarget);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module before anything is
     * built. Each call returns a new SettingsSubcomponent, so two calls give two separate
     * subcomponents over the same parent graph.
     */
    @Override
    public SettingsComponent buildSettingsComponent(
            SettingsModule module) {
        Preconditions.checkNotNull(module);
        return new SettingsSubcomponent(module);
    }

    /**
     * Delegates to injectLocationMapView2.
     */
    @Override
    public void injectLocationMapView(LocationMapView injectionTarget) {
        injectLocationMapView2(injectionTarget);
    }

    /**
     * Delegates to injectPickerDialog2 with the same dialog instance.
     */
    @Override
    public void injectPickerDialog(PickerDialog injectionTarget) {
        injectPickerDialog2(injectionTarget);
    }

    /**
     * Same pattern as the settings builder: a null HistoryModule fails fast, otherwise a fresh
     * HistorySubcomponent is returned on every call.
     */
    @Override
    public HistoryComponent buildHistoryComponent(
            HistoryModule module) {
        Preconditions.checkNotNull(module);
        return new HistorySubcomponent(module);
    }

    /**
     * Delegates to injectCommentDialog2.
     */
    @Override
    public void injectCommentDialog(CommentDialog injectionTarget) {
        injectCommentDialog2(injectionTarget);
    }

    /**
     * Null-checks the ObjectListModule, then creates a new ObjectListSubcomponent per call;
     * nothing is cached.
     */
    @Override
    public ObjectListComponent buildObjectListComponent(
            ObjectListModule module) {
        Preconditions.checkNotNull(module);
        return new ObjectListSubcomponent(module);
    }

    /**
     * Delegates to injectDetailsActivity2.
     */
    @Override
    public void injectDetailsActivity(DetailsActivity injectionTarget) {
        injectDetailsActivity2(injectionTarget);
    }

    /**
     * A null MaterialsModule throws; otherwise a new MaterialsSubcomponent is built per call.
     */
    @Override
    public MaterialsComponent buildMaterialsComponent(
            MaterialsModule module) {
        Preconditions.checkNotNull(module);
        return new MaterialsSubcomponent(module);
    }

    /**
     * Delegates to injectSearchListDialog2.
     */
    @Override
    public void injectSearchListDialog(SearchListDialog injectionTarget) {
        injectSearchListDialog2(injectionTarget);
    }

    /**
     * Delegates to injectTimeEntryEditor2.
     */
    @Override
    public void injectTimeEntryEditor(TimeEntryEditor injectionTarget) {
        injectTimeEntryEditor2(injectionTarget);
    }

    /**
     * Delegates to injectSelectField2.
     */
    @Override
    public void injectSelectField(SelectField injectionTarget) {
        injectSelectField2(injectionTarget);
    }

    /**
     * Delegates to injectGpsChecker2.
     */
    @Override
    public void injectGpsChecker(GpsChecker injectionTarget) {
        injectGpsChecker2(injectionTarget);
    }

    /**
     * Delegates to injectTaskUpdateProcessor2.
     */
    @Override
    public void injectTaskUpdateProcessor(TaskUpdateProcessor injectionTarget) {
        injectTaskUpdateProcessor2(injectionTarget);
    }

    /**
     * Null-checks the TabsModule and returns a new TabsSubcomponent each time.
     */
    @Override
    public TabsComponent buildTabsComponent(
            TabsModule module) {
        Preconditions.checkNotNull(module);
        return new TabsSubcomponent(module);
    }

    /**
     * printQueueProvider is a DoubleCheck provider, so every call returns the queue built on the
     * first call, the same one the connection manager holds. Calling this before initGraph has run
     * throws NullPointerException.
     */
    @Override
    public PrintQueue getPrintQueue() {
        return printQueueProvider.get();
    }

    /**
     * Delegates to injectMultiSelectDialog2.
     */
    @Override
    public void injectMultiSelectDialog(MultiSelectDialog injectionTarget) {
        injectMultiSelectDialog2(injectionTarget);
    }

    /**
     * Delegates to injectTimeSummaryView2.
     */
    @Override
    public void injectTimeSummaryView(TimeSummaryView injectionTarget) {
        injectTimeSummaryView2(injectionTarget);
    }

    /**
     * Delegates to injectTaskDeleteProcessor2.
     */
    @Override
    public void injectTaskDeleteProcessor(TaskDeleteProcessor injectionTarget) {
        injectTaskDeleteProcessor2(injectionTarget);
    }

    /**
     * Photos, files, map and reports builders all follow one rule: reject a null module, otherwise
     * return a new subcomponent per call.
     */
    @Override
    public PhotosComponent buildPhotosComponent(
            PhotosModule module) {
        Preconditions.checkNotNull(module);
        return new PhotosSubcomponent(module);
    }

    /**
     * A null FilesModule throws before FilesSubcomponent is constructed.
     */
    @Override
    public FilesComponent buildFilesComponent(
            FilesModule module) {
        Preconditions.checkNotNull(module);
        return new FilesSubcomponent(module);
    }

    /**
     * A null MapModule throws; otherwise a new MapSubcomponent.
     */
    @Override
    public MapComponent buildMapComponent(
            MapModule module) {
        Preconditions.checkNotNull(module);
        return new MapSubcomponent(module);
    }

    /**
     * A null ReportsModule throws; otherwise a new ReportsSubcomponent.
     */
    @Override
    public ReportsComponent buildReportsComponent(
            ReportsModule module) {
        Preconditions.checkNotNull(module);
        return new ReportsSubcomponent(module);
    }

    /**
     * Delegates to injectNoteDialog2.
     */
    @Override
    public void injectNoteDialog(NoteDialog injectionTarget) {
        injectNoteDialog2(injectionTarget);
    }

    /**
     * Delegates to injectSyncWorker2.
     */
    @Override
    public void injectSyncWorker(SyncWorker injectionTarget) {
        injectSyncWorker2(injectionTarget);
    }

    /**
     * Delegates to injectRatingDialog2.
     */
    @Override
    public void injectRatingDialog(RatingDialog injectionTarget) {
        injectRatingDialog2(injectionTarget);
    }

    /**
     * Delegates to injectStatusDialog2.
     */
    @Override
    public void injectStatusDialog(StatusDialog injectionTarget) {
        injectStatusDialog2(injectionTarget);
    }

    /**
     * Delegates to injectReportFilterView2.
     */
    @Override
    public void injectReportFilterView(ReportFilterView injectionTarget) {
        injectReportFilterView2(injectionTarget);
    }

  /**
   * Delegates to injectListFieldBinder2; the parameter type is written fully qualified rather than
   * imported.
   */
  @Override
  public void injectListFieldBinder(lt.telnolor.tasker.core.forms.fields.ListFieldBinder binder) {
    injectListFieldBinder2(binder);
  }

  /**
   * Delegates to injectSyncJobService2 with the same service instance.
   */
  @Override
  public void injectSyncJobService(lt.telnolor.tasker.core.services.SyncJobService service) {
    injectSyncJobService2(service);
  }

  /**
   * Delegates to injectAlarmReceiver2.
   */
  @Override
  public void injectAlarmReceiver(lt.telnolor.tasker.core.receivers.AlarmReceiver receiver) {
    injectAlarmReceiver2(receiver);
  }

  /**
   * Delegates to injectTaskDetailsFragment2.
   */
  @Override
  public void injectTaskDetailsFragment(lt.telnolor.tasker.core.fragments.TaskDetailsFragment fragment) {
    injectTaskDetailsFragment2(fragment);
  }

  /**
   * Delegates to injectLookupFieldView2.
   */
  @Override
  public void injectLookupFieldView(lt.telnolor.tasker.core.lookup.LookupFieldView view) {
    injectLookupFieldView2(view);
  }

  /**
   * Delegates to injectInputFieldBinder2.
   */
  @Override
  public void injectInputFieldBinder(lt.telnolor.tasker.core.forms.fields.InputFieldBinder binder) {
    injectInputFieldBinder2(binder);
  }

  /**
   * Delegates to injectTaskUpdateHandler2.
   */
  @Override
  public void injectTaskUpdateHandler(lt.telnolor.tasker.core.gcm.processors.TaskUpdateHandler handler) {
    injectTaskUpdateHandler2(handler);
  }

  /**
   * Delegates to injectChoiceFieldBinder2.
   */
  @Override
  public void injectChoiceFieldBinder(lt.telnolor.tasker.core.forms.fields.ChoiceFieldBinder binder) {
    injectChoiceFieldBinder2(binder);
  }

  /**
   * The body is empty, so the helper passed in is left exactly as it was; the same holds for each
   * empty method that follows.
   */
  @Override
  public void injectDialogHelper(lt.telnolor.tasker.core.ui.dialogs.DialogHelper helper) {}

  /**
   * Empty body: the adapter receives no dependencies from this call.
   */
  @Override
  public void injectChipListAdapter(
      lt.telnolor.tasker.core.ui.commons.elements.chips.list.ChipListAdapter adapter) {}

  /**
   * Empty body, so no field of the given provider is set here.
   */
  @Override
  public void injectDatabaseHelperProvider(
      lt.telnolor.tasker.core.database.DatabaseHelperProvider provider) {}

  /**
   * Empty body; the manager is returned to the caller unchanged.
   */
  @Override
  public void injectObjectHistoryManager(
      lt.telnolor.tasker.core.objecthistory.ObjectHistoryManager manager) {}

  /**
   * Empty body; calling it has no effect on the form manager.
   */
  @Override
  public void injectFormManager(lt.telnolor.tasker.core.forms.FormManager manager) {}

  /**
   * Empty body, so the notification helper gets nothing from this component.
   */
  @Override
  public void injectNotificationHelper(
      lt.telnolor.tasker.core.notifications.NotificationHelper helper) {}

  /**
   * Empty body; the field model is not modified.
   */
  @Override
  public void injectFieldModel(lt.telnolor.tasker.core.models.fields.FieldModel model) {}

    /**
     * A null ObjectActivityModule throws; otherwise a new BaseActivitySubcomponentImpl is built
     * from it on every call.
     */
    @Override
    public BaseActivitySubcomponent buildBaseActivitySubcomponent(
            ObjectActivityModule module) {
        Preconditions.checkNotNull(module);
        return new BaseActivitySubcomponentImpl(module);
    }

    /**
     * The component is checked before the module, so when both are null the exception comes from
     * the first check. A new DetailsViewSubcomponent is built from both on every call.
     */
    @Override
    public DetailsViewComponent buildDetailsViewComponent(
            DetailsComponent component, DetailsViewModule module) {
        Preconditions.checkNotNull(component);
        Preconditions.checkNotNull(module);
        return new DetailsViewSubcomponent(component, module);
    }

    /**
     * Delegates to injectReportAdapter2 with the same adapter.
     */
    @Override
    public void injectReportAdapter(ReportAdapter injectionTarget) {
        injectReportAdapter2(injectionTarget);
    }
}
