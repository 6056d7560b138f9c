package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.material.repository.MaterialSyncRepository;
import app.common.client.core.di.ClientCoreModule;
import app.common.client.core.di.modules.ClientModule;
import app.di.android.AndroidStoreModuleFactory;
import app.di.android.MaterialLoginComponent;
import app.di.android.MaterialLoginModule;
import app.di.main.ContextLocationServiceFactory;
import app.di.main.MainActivityFactory;
import app.di.main.MainAndroidStoreFactory;
import app.di.main.MainCommonsUiFactory;
import app.common.client.core.di.subcomponents.main.MainComponent;
import app.common.client.core.di.subcomponents.main.MainModule;
import app.di.main.UpdateManagerFactory;
import app.di.main.sync.SyncServiceFactory;
import app.di.main.sync.TaskListModule;
import app.di.main.sync.TaskListSubcomponent;
import app.common.logging.core.AppLogger;
import app.common.network.api.ApiClient;
import app.common.network.api.ApiConfig;
import app.common.network.api.ApiService;
import app.common.network.api.interceptors.AuthInterceptor;
import app.common.network.api.interceptors.LoggingInterceptor;
import app.common.storage.Database;
import lt.telnolor.sync_abs.auth.AuthenticationRepository;
import lt.telnolor.sync_abs.events.bus.EventBus;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.drawer.MainDrawerFragment;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListFragment_MembersInjector;
import lt.telnolor.tasker.client.ui.main.task_list.TaskListPresenter;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskContentMenu;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskContentMenu_MembersInjector;
import lt.telnolor.tasker.core.AppFeatures;
import lt.telnolor.tasker.core.android.AndroidHelper;
import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.config.AppConfig;
import lt.telnolor.tasker.core.data.local.LocalObjectStore;
import lt.telnolor.tasker.core.data.local.LocalTaskStore;
import lt.telnolor.tasker.core.data.local.LocalValueStore;
import lt.telnolor.tasker.core.data.local.StyledStringProvider;
import lt.telnolor.tasker.core.repository.TaskRepository;
import lt.telnolor.tasker.core.data.repository.TravelRepository;
import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di.modules.AppModule_ProvideContextFactory;
import lt.telnolor.tasker.core.di2.AuthModule;
import lt.telnolor.tasker.core.di2.ConfigModule;
import lt.telnolor.tasker.core.di.modules.DatabaseModule;
import lt.telnolor.tasker.core.di2.EvaluationsModule;
import lt.telnolor.tasker.core.di2.FcmModule;
import lt.telnolor.tasker.core.di2.FeatureModule;
import lt.telnolor.tasker.core.di2.LoggingModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.NotificationModule;
import lt.telnolor.tasker.core.di.modules.PreferencesModule;
import lt.telnolor.tasker.core.di3.PrinterModule;
import lt.telnolor.tasker.core.di.modules.RepositoryModule;
import lt.telnolor.tasker.core.di2.RequestModule;
import lt.telnolor.tasker.core.di.modules.SyncModule;
import lt.telnolor.tasker.core.di.modules.TrackingModule;
import app.di.validators.ValidatorsModule;
import lt.telnolor.tasker.core.di.screens.main.MenuHostFactory;
import lt.telnolor.tasker.core.di.main.NfcReaderFactory;
import lt.telnolor.tasker.core.execution.ErrorResolver;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.fcm.FcmManager;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.di2.CoreModule;
import app.material.di.MaterialDataModule;
import lt.telnolor.tasker.core.storage.entities.EntityPool;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.sync2.status.SyncStatus;
import lt.telnolor.tasker.core.travel.TravelControls;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.base.ComponentHolder_MembersInjector;
import lt.telnolor.tasker.core.ui.commons.SwipeRefreshLayoutController;
import lt.telnolor.tasker.core.ui.commons.SwipeRefreshLayoutController_MembersInjector;
import lt.telnolor.tasker.core.ui.home.HomeActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.home.drawer.DrawerFragment_MembersInjector;
import lt.telnolor.tasker.core.ui.home.drawer.DrawerView;
import lt.telnolor.tasker.core.ui.login.LoginPresenter;
import lt.telnolor.tasker.core.ui.login.MaterialCoreLoginActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.login.MaterialLoginActivity;
import lt.telnolor.tasker.core.ui.login.reset.PasswordResetDialog;
import lt.telnolor.tasker.core.ui.main.task_list.header.TaskHeaderPresenter;
import lt.telnolor.tasker.core.utils.helper.CoreHelper;
import lt.telnolor.tasker.core.utils.network.ConnectivityMonitor;
import lt.telnolor.tasker.core.utils.settings.NameSanitizer;
import lt.telnolor.tasker.core.utils.settings.Settings;
import lt.telnolor.tasker.core.utils.settings.filter.FilterSettings;
import lt.telnolor.tasker.core.utils.update.ApkUpdateController;

/**
 * Dagger-style component that builds and injects the application's object graph. Provider fields
 * are read lazily through get() at each injection; whether a get() returns a shared or a fresh
 * instance depends on how that provider is bound, not on this class.
 */
public final class AppComponentImpl implements AppComponent {
    private Provider<AndroidDownloadService> androidDownloadServiceProvider;
    private Provider<AppFeatures> appFeaturesProvider;
    private Provider<DataCleaner> dataCleanerProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<AndroidHelper> androidHelperProvider;
    private Provider<StringProvider> stringProviderProvider;
    private Provider<LocalTaskStore> localTaskStoreProvider;
    private Provider<CoreHelper> coreHelperProvider;
    private Provider<AccountSession> accountSessionProvider;
    private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;
    private Provider<FilterSettings> filterSettingsProvider;
    private Provider<MemoryStore> provideMemoryStoreProvider;
    private Provider<Settings> settingsProvider;
    private Provider<FcmManager> fcmManagerProvider;
    private Provider<LocalObjectStore> localObjectStoreProvider;
    private Provider<AppConfig> provideAppConfigProvider;
    private Provider<MaterialSyncRepository> provideMaterialSyncRepositoryProvider;
    private Provider<LocalValueStore> localValueStoreProvider;
    private Provider<EntityPool> entityPoolProvider;
    private Provider<TravelRepository> provideTravelRepositoryProvider;
    private Provider<SchedulerProvider> provideSchedulerProvider2;
    private Provider<Application> applicationProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<ApiClient> apiClientProvider;
    private Provider<SyncStatus> syncStatusProvider;
    private Provider<Database> databaseProvider;
    private Provider<NameSanitizer> nameSanitizerProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<LoggingInterceptor> loggingInterceptorProvider;
    private Provider<StyledStringProvider> provideStyledStringProvider;
    private Provider<ErrorResolver> errorResolverProvider;
    private Provider<ApiConfig> apiConfigProvider;
    private Provider<TaskRepository> repositoryProvider;
    private Provider<AppLogger> provideAppLoggerProvider;
    private Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final AppModule appModule;
    private final RequestModule requestModule;
    private final TrackingModule trackingModule;

    /**
     * Subcomponent for the main screen. Every binding taken from the outer component is read
     * through AppComponentImpl.this, so all main-screen objects share the application-level
     * providers. Screen-specific objects (activity, commons UI, NFC reader, menu host, android
     * store) come from the MainModule held here.
     */
    private final class MainScreenInjector implements MainComponent {
        private final MainModule injectorHolder;

        /**
         * Injection order matters only if a setter reads an earlier field. The ComponentBase
         * fields are set first, then the HomeActivity fields. The setter names do not match the
         * values passed, for example injectSettings receives the scheduler provider and
         * injectAnalytics receives Settings. Go by the argument, not the setter name, when
         * changing this.
         */
        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity activity) {
            ComponentBase_MembersInjector.injectApi(activity, AppComponentImpl.this.provideAppLoggerProvider.get());
            ComponentBase_MembersInjector.injectRepository(activity, AppComponentImpl.this.entityPoolProvider.get());
            ComponentBase_MembersInjector.injectSync(activity, AppComponentImpl.this.eventBusProvider.get());
            ComponentBase_MembersInjector.injectSettings(activity, AppComponentImpl.this.provideSchedulerProvider2.get());
            ComponentBase_MembersInjector.injectAnalytics(activity, AppComponentImpl.this.settingsProvider.get());
            ComponentBase_MembersInjector.injectApplication(activity, AppComponentImpl.this.provideMemoryStoreProvider.get());
            HomeActivity_MembersInjector.injectFcmManager(activity, AppComponentImpl.this.fcmManagerProvider.get());
            // Settings is injected a second time here, through the HomeActivity setter; this is a
            // separate field from the one set through ComponentBase.
            HomeActivity_MembersInjector.injectSettings(activity, AppComponentImpl.this.settingsProvider.get());
            HomeActivity_MembersInjector.injectAppFeatures(activity, AppComponentImpl.this.appFeaturesProvider.get());
            HomeActivity_MembersInjector.injectAccountSession(activity, AppComponentImpl.this.accountSessionProvider.get());
            return activity;
        }

        @CanIgnoreReturnValue
        private SwipeRefreshLayoutController injectSwipeRefreshLayoutController(SwipeRefreshLayoutController controller) {
            // The activity and commons UI are taken from this subcomponent's MainModule. A
            // controller injected here is therefore tied to the main screen that created this
            // injector.
            SwipeRefreshLayoutController_MembersInjector.injectActivity(controller, MainActivityFactory.provideMainActivity(injectorHolder));
            SwipeRefreshLayoutController_MembersInjector.injectCommonsUi(controller, MainCommonsUiFactory.provideCommonsUi(injectorHolder));
            SwipeRefreshLayoutController_MembersInjector.injectEventBus(controller, AppComponentImpl.this.eventBusProvider.get());
            SwipeRefreshLayoutController_MembersInjector.injectConnectivityMonitor(controller, AppComponentImpl.this.connectivityMonitorProvider.get());
            SwipeRefreshLayoutController_MembersInjector.injectLogger(controller, AppComponentImpl.this.provideAppLoggerProvider.get());
            SwipeRefreshLayoutController_MembersInjector.injectSchedulerProvider(controller, AppComponentImpl.this.provideSchedulerProvider2.get());
            return controller;
        }

        @CanIgnoreReturnValue
        private MainDrawerFragment injectMainDrawerFragment(MainDrawerFragment fragment) {
            // Only the account session and the material sync repository are injected here. Other
            // fields on the fragment are left to the fragment itself.
            DrawerFragment_MembersInjector.injectAccountSession(fragment, AppComponentImpl.this.accountSessionProvider.get());
            DrawerFragment_MembersInjector.injectMaterialSyncRepository(fragment, AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get());
            return fragment;
        }

        @CanIgnoreReturnValue
        private TaskContentMenu injectTaskContentMenu(TaskContentMenu menu) {
            TaskContentMenu_MembersInjector.injectSettings(menu, AppComponentImpl.this.settingsProvider.get());
            TaskContentMenu_MembersInjector.injectEventBus(menu, AppComponentImpl.this.eventBusProvider.get());
            // The menu actions and the presenter are built anew on every injection, so each menu
            // gets its own instances.
            TaskContentMenu_MembersInjector.injectMenuActions(menu, createMenuActions());
            TaskContentMenu_MembersInjector.injectPresenter(menu, createTaskContentPresenter());
            TaskContentMenu_MembersInjector.injectMenuHost(menu, MenuHostFactory.provideMenuHost(injectorHolder));
            return menu;
        }

        @Override
        public void injectMainDrawer(MainDrawerFragment fragment) {
            injectMainDrawerFragment(fragment);
        }

        @Override
        public void injectSwipeRefresh(SwipeRefreshLayoutController controller) {
            injectSwipeRefreshLayoutController(controller);
        }

        @Override
        public void injectDrawer(DrawerView drawerView) {
            // injectDrawerView is not defined in this class; the call depends on it being declared
            // elsewhere in the component.
            injectDrawerView(drawerView);
        }

        @Override
        public void injectMenu(TaskContentMenu menu) {
            injectTaskContentMenu(menu);
        }

        @Override
        public void injectMain(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Builds a child injector for the task list. A null module fails fast here instead of
         * surfacing later at the first provider call.
         */
        @Override
        public TaskListSubcomponent createTaskListSubcomponent(TaskListModule taskListModule) {
            Preconditions.checkNotNull(taskListModule);
            return new TaskListFragmentInjector(taskListModule);
        }

        private MainScreenInjector(MainModule mainModule) {
            injectorHolder = mainModule;
        }

        /**
         * Nested subcomponent for the task list. It can reach the TaskListModule, the MainModule
         * of its parent, and the application providers.
         */
        private final class TaskListFragmentInjector implements TaskListSubcomponent {
            private final TaskListModule taskListModule;

            /**
             * Builds a new update controller on every call, from the MainModule plus shared
             * application bindings.
             */
            private ApkUpdateController createUpdateManager() {
                return UpdateManagerFactory.provideUpdateManager(MainScreenInjector.this.injectorHolder,
                        AppComponentImpl.this.connectivityMonitorProvider.get(),
                        AppComponentImpl.this.settingsProvider.get(),
                        AppComponentImpl.this.coreHelperProvider.get(),
                        AppComponentImpl.this.nameSanitizerProvider.get(), AppComponentImpl.this.eventBusProvider.get(),
                        AppComponentImpl.this.accountSessionProvider.get(), AppComponentImpl.this.provideSchedulerProvider2.get());
            }

            /**
             * Each call builds a new header presenter. This includes a fresh update controller,
             * travel controls and location service, so none of them are shared with the list
             * presenter.
             */
            private TaskHeaderPresenter createTaskListHeaderPresenter() {
                return new TaskHeaderPresenter(AppComponentImpl.this.provideSchedulerProvider2.get(),
                        AppComponentImpl.this.provideAppLoggerProvider.get(), AppComponentImpl.this.androidHelperProvider.get(),
                        NfcReaderFactory.provideNfcReader(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.filterSettingsProvider.get(),
                        createUpdateManager(), AppComponentImpl.this.accountSessionProvider.get(), AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(), createTravelControls(),
                        MainAndroidStoreFactory.provideAndroidStore(MainScreenInjector.this.injectorHolder), createLocationService(), AppComponentImpl.this.stringProviderProvider.get(),
                        MainCommonsUiFactory.provideCommonsUi(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.createLogger());
            }

            /**
             * Each call returns a new location source. The header presenter, the list presenter
             * and the travel controls each end up with a separate instance.
             */
            private LocationSource createLocationService() {
                return ContextLocationServiceFactory.provideLocationService(MainScreenInjector.this.injectorHolder, AppComponentImpl.this.provideAppLoggerProvider.get(),
                        AppModule_ProvideContextFactory.provideContext(AppComponentImpl.this.appModule), MainAndroidStoreFactory.provideAndroidStore(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.createLocationProvider());
            }

            /**
             * Built fresh per injected fragment. The argument order must match the
             * TaskListPresenter constructor exactly. Several arguments have the same type
             * families, so a wrong swap may still compile.
             */
            private TaskListPresenter createTaskListPresenter() {
                return new TaskListPresenter(AppComponentImpl.this.provideSchedulerProvider2.get(),
                        AppComponentImpl.this.provideAppLoggerProvider.get(), AppComponentImpl.this.settingsProvider.get(),
                        AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(), AppComponentImpl.this.repositoryProvider.get(),
                        AppComponentImpl.this.provideAuthenticationRepositoryProvider.get(), AppComponentImpl.this.provideAppConfigProvider.get(),
                        AppComponentImpl.this.filterSettingsProvider.get(), MainAndroidStoreFactory.provideAndroidStore(MainScreenInjector.this.injectorHolder), createLocationService(),
                        AppComponentImpl.this.androidHelperProvider.get(),
                        AppComponentImpl.this.androidDownloadServiceProvider.get(), AppComponentImpl.this.createTaskMenuHelper(), AppComponentImpl.this.createTaskPresenter(), createTravelControls(),
                        MainCommonsUiFactory.provideCommonsUi(MainScreenInjector.this.injectorHolder), AppComponentImpl.this.stringProviderProvider.get(),
                        AppComponentImpl.this.provideStyledStringProvider.get(),
                        AppComponentImpl.this.provideMemoryStoreProvider.get());
            }

            /**
             * Travel controls are produced by SyncServiceFactory using the TaskListModule. Every
             * call creates its own location source and memory cache through the helper methods.
             */
            private TravelControls createTravelControls() {
                return SyncServiceFactory.provideSyncService(taskListModule, AppComponentImpl.this.connectivityMonitorProvider.get(),
                        AppModule_ProvideContextFactory.provideContext(AppComponentImpl.this.appModule), AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get(),
                        AppComponentImpl.this.provideTravelRepositoryProvider.get(), AppComponentImpl.this.createLocationProvider(), AppComponentImpl.this.createMemoryCache(), AppComponentImpl.this.eventBusProvider.get(),
                        AppComponentImpl.this.syncStatusProvider.get(), MainAndroidStoreFactory.provideAndroidStore(MainScreenInjector.this.injectorHolder), createLocationService());
            }

            @CanIgnoreReturnValue
            private TaskListFragment injectTaskListFragment(TaskListFragment fragment) {
                // The base holder fields (logger and entity pool) are set before the presenters.
                ComponentHolder_MembersInjector.injectApi(fragment, AppComponentImpl.this.provideAppLoggerProvider.get());
                ComponentHolder_MembersInjector.injectRepository(fragment, AppComponentImpl.this.entityPoolProvider.get());
                TaskListFragment_MembersInjector.injectPresenter(fragment, createTaskListPresenter());
                TaskListFragment_MembersInjector.injectHeaderPresenter(fragment, createTaskListHeaderPresenter());
                TaskListFragment_MembersInjector.injectConfiguration(fragment, AppComponentImpl.this.provideAppConfigProvider.get());
                // The activity comes from the parent MainModule, so the fragment must be injected
                // through a TaskListFragmentInjector created by that same main-screen injector.
                TaskListFragment_MembersInjector.injectActivity(fragment, MainActivityFactory.provideMainActivity(MainScreenInjector.this.injectorHolder));
                return fragment;
            }

            @Override
            public void injectTaskList(TaskListFragment fragment) {
                injectTaskListFragment(fragment);
            }

            private TaskListFragmentInjector(TaskListModule taskListModule) {
                this.taskListModule = taskListModule;
            }
        }
    }

    /**
     * Subcomponent for the login screen. Its android store comes from the MaterialLoginModule
     * given at creation, and everything else comes from the application providers.
     */
    private final class LoginInjector implements MaterialLoginComponent {
        private final MaterialLoginModule materialLoginModule;

        /**
         * A new LoginPresenter is built for each activity injection. createTaskRepositoryFactory
         * is called per presenter.
         */
        private LoginPresenter createLoginPresenter() {
            return new LoginPresenter(AppComponentImpl.this.provideSchedulerProvider2.get(),
                    AppComponentImpl.this.accountSessionProvider.get(), AppComponentImpl.this.coreHelperProvider.get(),
                    AppComponentImpl.this.provideAppLoggerProvider.get(), AppComponentImpl.this.eventBusProvider.get(), AppComponentImpl.this.createTaskRepositoryFactory(),
                    AppComponentImpl.this.dataCleanerProvider.get(), AppComponentImpl.this.settingsProvider.get(),
                    AppComponentImpl.this.provideMaterialSyncRepositoryProvider.get());
        }

        /**
         * The ComponentBase fields are filled the same way as for MainActivity, including the same
         * argument-to-setter pairing. After that come the login-specific fields.
         */
        @CanIgnoreReturnValue
        private MaterialLoginActivity injectMaterialLoginActivity(MaterialLoginActivity activity) {
            ComponentBase_MembersInjector.injectApi(activity, AppComponentImpl.this.provideAppLoggerProvider.get());
            ComponentBase_MembersInjector.injectRepository(activity, AppComponentImpl.this.entityPoolProvider.get());
            ComponentBase_MembersInjector.injectSync(activity, AppComponentImpl.this.eventBusProvider.get());
            ComponentBase_MembersInjector.injectSettings(activity, AppComponentImpl.this.provideSchedulerProvider2.get());
            ComponentBase_MembersInjector.injectAnalytics(activity, AppComponentImpl.this.settingsProvider.get());
            ComponentBase_MembersInjector.injectApplication(activity, AppComponentImpl.this.provideMemoryStoreProvider.get());
            MaterialCoreLoginActivity_MembersInjector.injectPresenter(activity, createLoginPresenter());
            MaterialCoreLoginActivity_MembersInjector.injectCoreHelper(activity, AppComponentImpl.this.coreHelperProvider.get());
            // The value passed here is the ErrorResolver, even though the setter is named
            // injectPreferences.
            MaterialCoreLoginActivity_MembersInjector.injectPreferences(activity, AppComponentImpl.this.errorResolverProvider.get());
            MaterialCoreLoginActivity_MembersInjector.injectAppSettings(activity, AndroidStoreModuleFactory.provideAndroidStore(materialLoginModule));
            return activity;
        }

        @Override
        public void injectMaterialLogin(MaterialLoginActivity activity) {
            injectMaterialLoginActivity(activity);
        }

        private LoginInjector(MaterialLoginModule materialLoginModule) {
            this.materialLoginModule = materialLoginModule;
        }

        @Override
        public void injectPasswordResetDialog(PasswordResetDialog passwordResetDialog) {}
    }

    /**
     * Collects the modules before building. Only AppModule is required; every other module left
     * unset is created with its no-argument constructor in build().
     */
    public static final class Builder {
        private AppModule appModule;
        private RequestModule requestModule;
        private RepositoryModule repositoryModule;
        private NetworkModule networkModule;
        private DatabaseModule databaseModule;
        private ConfigModule configModule;
        private FeatureModule featureModule;
        private LoggingModule loggingModule;
        private AuthModule authModule;
        private SyncModule syncModule;
        private FcmModule fcmModule;
        private NotificationModule notificationModule;
        private EvaluationsModule evaluationsModule;
        private PrinterModule printerModule;
        private CoreModule coreModule;
        private TrackingModule trackingModule;
        private PreferencesModule preferencesModule;
        private ValidatorsModule validatorsModule;
        private ClientModule clientModule;

        public Builder authModule(AuthModule authModule) {
            // The setters reject null immediately. To get the default module, leave the setter
            // uncalled instead of passing null.
            this.authModule = Preconditions.checkNotNull(authModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        /**
         * Throws if appModule was never set. The defaults are filled in only for fields that are
         * still null, so any module passed earlier is kept.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (requestModule == null) {
                requestModule = new RequestModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            if (configModule == null) {
                configModule = new ConfigModule();
            }
            if (featureModule == null) {
                featureModule = new FeatureModule();
            }
            if (loggingModule == null) {
                loggingModule = new LoggingModule();
            }
            if (authModule == null) {
                authModule = new AuthModule();
            }
            if (syncModule == null) {
                syncModule = new SyncModule();
            }
            if (fcmModule == null) {
                fcmModule = new FcmModule();
            }
            if (notificationModule == null) {
                notificationModule = new NotificationModule();
            }
            if (evaluationsModule == null) {
                evaluationsModule = new EvaluationsModule();
            }
            if (printerModule == null) {
                printerModule = new PrinterModule();
            }
            if (coreModule == null) {
                coreModule = new CoreModule();
            }
            if (trackingModule == null) {
                trackingModule = new TrackingModule();
            }
            if (preferencesModule == null) {
                preferencesModule = new PreferencesModule();
            }
            if (validatorsModule == null) {
                validatorsModule = new ValidatorsModule();
            }
            if (clientModule == null) {
                clientModule = new ClientModule();
            }
            // The constructor argument order must stay in step with the AppComponentImpl
            // constructor signature. Several modules are not stored as fields of the component, so
            // they are used only during construction.
            return new AppComponentImpl(appModule, requestModule, repositoryModule, networkModule, databaseModule, configModule, featureModule, loggingModule, authModule, syncModule, fcmModule, notificationModule, evaluationsModule, printerModule, coreModule, trackingModule, preferencesModule, validatorsModule, clientModule);
        }

        public Builder evaluationsModule(EvaluationsModule evaluationsModule) {
            this.evaluationsModule = Preconditions.checkNotNull(evaluationsModule);
            return this;
        }

        // The module is not used by this component; the argument is only checked.
        @Deprecated
        public Builder materialDataModule(MaterialDataModule materialDataModule) {
            Preconditions.checkNotNull(materialDataModule);
            return this;
        }

        // The module is not used by this component; the argument is only checked.
        @Deprecated
        public Builder clientCoreModule(ClientCoreModule clientCoreModule) {
            Preconditions.checkNotNull(clientCoreModule);
            return this;
        }

        public Builder fcmModule(FcmModule fcmModule) {
            this.fcmModule = Preconditions.checkNotNull(fcmModule);
            return this;
        }

        public Builder featureModule(FeatureModule featureModule) {
            this.featureModule = Preconditions.checkNotNull(featureModule);
            return this;
        }

        public Builder loggingModule(LoggingModule loggingModule) {
            this.loggingModule = Preconditions.checkNotNull(loggingModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder notificationModule(NotificationModule notificationModule) {
            this.notificationModule = Preconditions.checkNotNull(notificationModule);
            return this;
        }

        public Builder preferencesModule(PreferencesModule preferencesModule) {
            this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
            return this;
        }

        public Builder printerModule(PrinterModule printerModule) {
            this.printerModule = Preconditions.checkNotNull(printerModule);
            return this;
        }

        public Builder repositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder requestModule(RequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        public Builder syncModule(SyncModule syncModule) {
            this.syncModule = Preconditions.checkNotNull(syncModule);
            return this;
        }

        public Builder trackingModule(TrackingModule trackingModule) {
            this.trackingModule = Preconditions.checkNotNull(trackingModule);
            return this;
        }

        public Builder coreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.checkNotNull(coreModule);
            return this;
        }

        public Builder validatorsModule(ValidatorsModule validatorsModule) {
            this.validatorsModule = Preconditions.checkNotNull(validatorsModule);
            return this;
        }

        public Builder configModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        public Builder clientModule(ClientModule clientModule) {
            this.clientModule = Preconditions.checkNotNull(clientModule);
            return this;
        }

        /**
         * Private, so instances can only be obtained through the component's own factory method.
         */
        private Builder() {}
    }
}
