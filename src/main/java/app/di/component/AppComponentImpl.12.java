package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.MaterialTabRepository;
import app.material.repository.TaskMaterialRepository;
import app.di.info2.NotificationsComponent;
import app.di.info2.NotificationsModule;
import app.di.subcomponent.notifications.NotificationsModule_ProvideInfoListFactory;
import app.di.taskcontent.TaskContentComponent;
import app.di.chipdata.EquipmentFragmentComponent;
import app.di.chipdata.EquipmentFragmentModule;
import app.di.chipdata.WorkFragmentComponent;
import app.di.chipdata.WorkFragmentModule;
import app.di.inject.TaskContentInjector;
import app.ui.actions.TaskDetailActionSheet;
import app.inject.usecase.TaskWorkflow;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import common.base.AppEnvironment;
import app.logging.Logger;
import common.network.HttpClientFactory;
import common.network.NetworkConfig;
import common.network.NetworkStateMonitor;
import common.network.ssl.SslSocketFactoryProvider;
import common.network.ssl.TrustManagerProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import lt.telnolor.sync_abs.client.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentListView2;
import lt.telnolor.tasker.client.ui.task_content.equipment.PlacesFragment_MembersInjector;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskMenuPresenter;
import lt.telnolor.tasker.core.SurveyTracker;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao;
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.dao.TravelDao;
import lt.telnolor.tasker.core.data.dao.file.FileUploadDao;
import lt.telnolor.tasker.core.data.dao.queue.RequestQueueDao;
import lt.telnolor.tasker.core.data.repository.AlarmDao;
import lt.telnolor.tasker.core.data.repository.AttachmentRepository;
import lt.telnolor.tasker.core.data.repository.DataMigrator;
import lt.telnolor.tasker.core.repository.NotificationDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.data.repository.StandardWorkRepository;
import lt.telnolor.tasker.core.data.repository.TaskCategoryDao;
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao;
import lt.telnolor.tasker.core.data.repository.TaskCustomValueDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskStatusDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.data.repository.UserDao;
import lt.telnolor.tasker.core.data.repository.UserTaskTimeDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModule;
import lt.telnolor.tasker.core.di.subcomponents.taskcontent.TaskContentModule_ProvideBarcodeScannerFactory;
import lt.telnolor.tasker.core.di.subcomponents.taskcontent.TaskContentModule_ProvideCommonActionsFactory;
import lt.telnolor.tasker.core.di.subcomponents.taskcontent.TaskContentModule_ProvideTaskContentActivityFactory;
import lt.telnolor.tasker.core.di.list.UserAssignComponent;
import lt.telnolor.tasker.core.di.list.UserAssignModule;
import lt.telnolor.tasker.core.di.subcomponents.userassign.UserAssignModule_ProvideArgumentsFactory;
import lt.telnolor.tasker.core.di.subcomponents.work.WorkActivityComponent;
import lt.telnolor.tasker.core.di.work.WorkModule;
import lt.telnolor.tasker.core.di.subcomponents.work.WorkModule_ProvideWorkActivityFactory;
import lt.telnolor.tasker.core.di.subcomponents.work.WorkModule_ProvideWorkCommonsFactory;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.base.ComponentHolder_MembersInjector;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
import lt.telnolor.tasker.core.ui.notifications.NotificationsActivity;
import lt.telnolor.tasker.core.ui.notifications.NotificationsActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.notifications.NotificationsPresenter;
import lt.telnolor.tasker.core.ui.j.a.config.ConfigMembersInjector;
import lt.telnolor.tasker.core.ui.j.a.service.EvaluationsScreen;
import lt.telnolor.tasker.core.ui.j.a.service.ServiceMembersInjector;
import lt.telnolor.tasker.core.ui.work2.WorkTimer;
import lt.telnolor.tasker.core.ui.work2.WorkTimerPresenter;
import lt.telnolor.tasker.core.ui.account.NavigationBottomSheet;
import lt.telnolor.tasker.core.ui.task.status.NavigationBottomSheet_MembersInjector;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.AddressMenuBottomSheetDialogFragment;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.AddressMenuBottomSheetDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.ui.userAssign.UserAssignActivity;
import lt.telnolor.tasker.core.ui.userAssign.UserAssignActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.userAssign.UserAssignPresenter;
import lt.telnolor.tasker.core.ui.work.WorkActivity;
import lt.telnolor.tasker.core.ui.work.WorkActivityInjector;
import lt.telnolor.tasker.core.ui.work.WorkDeletePresenter;
import lt.telnolor.tasker.core.ui.work.contract.WorkFragmentInjector;
import lt.telnolor.tasker.core.ui.work.contract.WorkInputFragment;
import lt.telnolor.tasker.core.ui.work.input.WorkPresenter;
import lt.telnolor.tasker.core.ui.work.details.StandardWorkPresenter;
import lt.telnolor.tasker.core.ui.work.details.WorkSearchFragment;
import lt.telnolor.tasker.core.ui.work.details.WorkStateInjector;
import lt.telnolor.tasker.core.usecase.TaskStatusRecorder;
import lt.telnolor.tasker.core.usecase.WarrantyUseCase;
import lt.telnolor.tasker.core.usecase.factory.NotificationsInteractor;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Root component: holds one Provider per shared dependency and builds the per-screen subcomponents
 * below as inner classes, so they read those providers directly.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Each dependency is fetched with get() at the moment an object is built or injected, never at
   * field declaration, so the provider decides whether callers share one instance.
   */
  private Provider<NotificationDispatcher> notificationService;

  private Provider<UserTaskTimeDao> taskCollectorProvider;

  private Provider<RequestQueueDao> requestQueueDaoProvider;

  private Provider<AndroidDownloadService> androidEventsProvider;

  private Provider<SurveyTracker> coreProvider;

  private Provider<DataCleaner> dataCleanerProvider;

  private Provider<EventBus> syncClientProvider;

  private Provider<FcmContextHelper> fcmManager;

  private Provider<MaterialTabRepository> infoDetailsRepoProvider;

  private Provider<FileUploadDao> fileUploadDaoProvider;

  private Provider<SSLSocketFactory> sslSocketFactory;

  private Provider<StandardizedMaterialCustomValueDao> standardizedMaterialCustomValueDaoProvider;

  private Provider<StandardizedWorkCustomValueDao> standardizedWorkCustomValueDaoProvider;

  private Provider<TabConfigurationDao> tabConfigurationDaoProvider;

  private Provider<StringProvider> clockProvider2;

  private Provider<TravelDao> travelDaoProvider;

  private Provider<AccountSession> authProvider2;

  private Provider<AuthProvider> authProvider;

  private Provider<MemoryStore> applicationProvider;

  private Provider<SettingsSingleton> settingsProvider;

  private Provider<TaskerDeletableUploadTranslator> syncScheduler;

  private Provider<ClientConfiguration> locationProvider;

  private Provider<NotificationDao> taskUseCaseFactoryProvider;

  private Provider<StandardWorkRepository> workRepositoryProvider;

  private Provider<MaterialSyncRepository> taskRepoProvider;

  private Provider<TaskRequestFileDao> taskRequestFileDaoProvider;

  private Provider<ActionLogger> analyticsProvider2;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<Application> application;

  private Provider<DataMigrator> dataMigrator;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<TaskMateDao> calendarProvider2;

  private Provider<HttpClientFactory> httpClientFactoryProvider;

  private Provider<AppEnvironment> appEnvironmentProvider;

  private Provider<SslSocketFactoryProvider> sslSocketFactoryProviderProvider;

  private Provider<AlarmDao> alarmScheduler;

  private Provider<TaskMaterialRepository> calendarSyncService;

  private Provider<NetworkConfig> networkConfigProvider;

  private Provider<TrustManagerProvider> trustManagerProviderProvider;

  private Provider<NetworkStateMonitor> networkStateMonitorProvider;

  private Provider<UserDao> logProvider;

  private Provider<TaskTypeDao> sharedTaskStore;

  private Provider<TaskCategoryDao> categoryStore;

  private Provider<ObjectDao> historyStore;

  private Provider<Logger> apiProvider;

  private Provider<WorkDao> alarmProvider3;

  private Provider<AttachmentRepository> attachmentRepositoryProvider;

  private Provider<RouteHistoryDao> importStore;

  private Provider<TaskCustomFieldDao> pinStore;

  private Provider<TaskCustomValueDao> filterRepositoryProvider;

  private Provider<DelegatingLogger> clockProvider5;

  private Provider<TaskStatusDao> backupDao;

  /**
   * Final module fields are fixed at construction; unlike the providers above they cannot be
   * swapped later.
   */
  private final NetworkModule networkModule;

  private final TaskSyncModule taskSyncModule;

  // Injects WorkActivity and builds the subcomponents of its two work fragments.
  private final class WorkActivityComponentImpl implements WorkActivityComponent {
    /**
     * Shared by both fragment subcomponents below; they read the work activity and commons from
     * this module rather than from their own child modules.
     */
    private final WorkModule module;

    /**
     * Builds a fresh presenter on every call, so each injected activity gets its own instance.
     */
    private WorkDeletePresenter createWorkDeletePresenter() {
      return new WorkDeletePresenter(apiProvider.get(), sessionProvider.get(), alarmProvider3.get());
    }

    /**
     * Sets the base-class members first, then the screen presenter; the instance passed in is
     * returned unchanged.
     */
    @CanIgnoreReturnValue
    private WorkActivity injectWorkActivity(WorkActivity activity) {
      ComponentBase_MembersInjector.injectApi(activity, apiProvider.get());
      ComponentBase_MembersInjector.injectRepository(activity, analyticsProvider2.get());
      ComponentBase_MembersInjector.injectSync(activity, syncClientProvider.get());
      ComponentBase_MembersInjector.injectSettings(activity, sessionProvider.get());
      ComponentBase_MembersInjector.injectAnalytics(activity, settingsProvider.get());
      ComponentBase_MembersInjector.injectApplication(activity, applicationProvider.get());
      WorkActivityInjector.injectPresenter(activity, createWorkDeletePresenter());
      return activity;
    }

    /**
     * A null module fails here with a NullPointerException before any subcomponent exists.
     */
    @Override
    public EquipmentFragmentComponent provideViewModel(EquipmentFragmentModule childModule) {
      // The child module is only null-checked; the fragment subcomponent constructor ignores it.
      Preconditions.checkNotNull(childModule);
      return new TaskFragmentSubcomponentFactory(childModule);
    }

    /**
     * The helper's return value is dropped, which the return-value annotation on the helper
     * allows.
     */
    @Override
    public void inject(WorkActivity activity) {
      injectWorkActivity(activity);
    }

    /**
     * Same rule as the equipment subcomponent: a null module throws, a non-null one is not stored.
     */
    @Override
    public WorkFragmentComponent provideRepository(WorkFragmentModule childModule) {
      Preconditions.checkNotNull(childModule);
      return new WorkFragmentSubcomponentFactory(childModule);
    }

    /**
     * Reachable only from the enclosing component, so the module it receives is the one fragments
     * later read.
     */
    private WorkActivityComponentImpl(WorkModule module) {
      this.module = module;
    }

    /**
     * Fragment-level subcomponent; every binding comes from the enclosing activity component or
     * the root providers.
     */
    private final class WorkFragmentSubcomponentFactory implements WorkFragmentComponent {
      /**
       * A new presenter per injection; two fragments injected in turn never share one.
       */
      private StandardWorkPresenter createWorkViewModel() {
        return new StandardWorkPresenter(workRepositoryProvider.get(), sessionProvider.get(), settingsProvider.get());
      }

      /**
       * The work activity and commons come from the activity's module, so a fragment sees the same
       * values its activity component was built with.
       */
      @CanIgnoreReturnValue
      private WorkSearchFragment injectWorkFragment(WorkSearchFragment instance) {
        ComponentHolder_MembersInjector.injectApi(instance, apiProvider.get());
        ComponentHolder_MembersInjector.injectRepository(instance, analyticsProvider2.get());
        WorkStateInjector.injectState(instance, createWorkViewModel());
        WorkStateInjector.injectActivity(instance, WorkModule_ProvideWorkActivityFactory.provideWorkActivity(module));
        WorkStateInjector.injectClockProvider(instance, locationProvider.get());
        WorkStateInjector.injectCommons(instance, WorkModule_ProvideWorkCommonsFactory.provideWorkCommons(module));
        WorkStateInjector.injectHelper(instance, settingsProvider.get());
        return instance;
      }

      @Override
      public void inject(WorkSearchFragment fragment) {
        injectWorkFragment(fragment);
      }

      /**
       * The argument is kept only to satisfy the interface; nothing from it reaches the injected
       * fragment.
       */
      private WorkFragmentSubcomponentFactory(WorkFragmentModule childModule) {
      }
    }

    /**
     * Serves WorkInputFragment even though it implements the equipment component interface.
     */
    private final class TaskFragmentSubcomponentFactory implements EquipmentFragmentComponent {
      /**
       * Each call creates a new CustomFieldValidator with no arguments, so validators are never
       * shared between fragments.
       */
      private WorkPresenter createTaskPresenter() {
        return new WorkPresenter(sessionProvider.get(), apiProvider.get(), settingsProvider.get(), alarmProvider3.get(), logProvider.get(), taskRepoProvider.get(), calendarProvider2.get(), infoDetailsRepoProvider.get(), workRepositoryProvider.get(), locationProvider.get(), authProvider2.get(), taskCollectorProvider.get(), new CustomFieldValidator());
      }

      /**
       * Presenter, commons and activity are all set before the instance is returned; a provider
       * that throws leaves the fragment partly injected.
       */
      @CanIgnoreReturnValue
      private WorkInputFragment injectTaskFragment(WorkInputFragment instance) {
        ComponentHolder_MembersInjector.injectApi(instance, apiProvider.get());
        ComponentHolder_MembersInjector.injectRepository(instance, analyticsProvider2.get());
        WorkFragmentInjector.injectFragmentState(instance, createTaskPresenter());
        WorkFragmentInjector.injectCommons(instance, WorkModule_ProvideWorkCommonsFactory.provideWorkCommons(module));
        WorkFragmentInjector.injectActivity(instance, WorkModule_ProvideWorkActivityFactory.provideWorkActivity(module));
        WorkFragmentInjector.injectPresenter(instance, authProvider2.get());
        return instance;
      }

      @Override
      public void inject(WorkInputFragment fragment) {
        injectTaskFragment(fragment);
      }

      /**
       * As with the work fragment, the child module is accepted and discarded.
       */
      private TaskFragmentSubcomponentFactory(EquipmentFragmentModule childModule) {
      }
    }
  }

  /**
   * Activity-level subcomponent; its module supplies only the screen arguments.
   */
  private final class UserAssignComponentImpl implements UserAssignComponent {
    private final UserAssignModule module;

    /**
     * Built fresh per injection from the root providers; no state is shared between two activity
     * instances.
     */
    private UserAssignPresenter createUserAssignPresenter() {
      return new UserAssignPresenter(sessionProvider.get(), apiProvider.get(), syncClientProvider.get(), syncScheduler.get(), authProvider2.get(), logProvider.get(), clockProvider2.get(), calendarProvider2.get());
    }

    /**
     * Base-class members go first, then the presenter and the arguments from this component's
     * module.
     */
    @CanIgnoreReturnValue
    private UserAssignActivity injectUserAssignActivity(UserAssignActivity activity) {
      ComponentBase_MembersInjector.injectApi(activity, apiProvider.get());
      ComponentBase_MembersInjector.injectRepository(activity, analyticsProvider2.get());
      ComponentBase_MembersInjector.injectSync(activity, syncClientProvider.get());
      ComponentBase_MembersInjector.injectSettings(activity, sessionProvider.get());
      ComponentBase_MembersInjector.injectAnalytics(activity, settingsProvider.get());
      ComponentBase_MembersInjector.injectApplication(activity, applicationProvider.get());
      UserAssignActivity_MembersInjector.injectPresenter(activity, createUserAssignPresenter());
      // Arguments are read from the module on every injection, so they reflect whatever the module
      // held at component creation.
      UserAssignActivity_MembersInjector.injectArguments(activity, UserAssignModule_ProvideArgumentsFactory.provideArguments(module));
      return activity;
    }

    @Override
    public void inject(UserAssignActivity activity) {
      injectUserAssignActivity(activity);
    }

    /**
     * The module is stored as given; no null check happens at this level.
     */
    private UserAssignComponentImpl(UserAssignModule module) {
      this.module = module;
    }
  }

  /**
   * Supplies the notifications screen; its module provides the list presenter.
   */
  private final class NotificationsComponentImpl implements NotificationsComponent {
    private final NotificationsModule module;

    /**
     * A new interactor per presenter, so each presenter works with its own instance.
     */
    private NotificationsInteractor createNotificationsInteractor() {
      return new NotificationsInteractor(taskUseCaseFactoryProvider.get(), alarmScheduler.get(), clockProvider2.get(), syncClientProvider.get(), clockProvider5.get(), syncScheduler.get());
    }

    /**
     * The interactor is created inline here and is not reachable from elsewhere in the component.
     */
    private NotificationsPresenter createNotificationsPresenter() {
      return new NotificationsPresenter(sessionProvider.get(), createNotificationsInteractor());
    }

    /**
     * Base-class members first, then the screen presenter and the list presenter from the module.
     */
    @CanIgnoreReturnValue
    private NotificationsActivity injectNotificationsActivity(NotificationsActivity activity) {
      ComponentBase_MembersInjector.injectApi(activity, apiProvider.get());
      ComponentBase_MembersInjector.injectRepository(activity, analyticsProvider2.get());
      ComponentBase_MembersInjector.injectSync(activity, syncClientProvider.get());
      ComponentBase_MembersInjector.injectSettings(activity, sessionProvider.get());
      ComponentBase_MembersInjector.injectAnalytics(activity, settingsProvider.get());
      ComponentBase_MembersInjector.injectApplication(activity, applicationProvider.get());
      NotificationsActivity_MembersInjector.injectPresenter(activity, createNotificationsPresenter());
      NotificationsActivity_MembersInjector.injectListPresenter(activity, NotificationsModule_ProvideInfoListFactory.provideInfoList(module));
      return activity;
    }

    @Override
    public void inject(NotificationsActivity activity) {
      injectNotificationsActivity(activity);
    }

    /**
     * The module is kept for the list-presenter lookup during injection.
     */
    private NotificationsComponentImpl(NotificationsModule module) {
      this.module = module;
    }
  }

  /**
   * Task content scope: most helpers here build new objects per call from root providers plus this
   * module.
   */
  private final class TaskContentSubcomponentFactory implements TaskContentComponent {
    private final TaskContentModule module;

    /**
     * New recorder on every call; each workflow built below gets its own.
     */
    private TaskStatusRecorder createTaskUseCase() {
      return new TaskStatusRecorder(clockProvider5.get(), backupDao.get(), dataMigrator.get(), taskCollectorProvider.get(), calendarProvider2.get());
    }

    /**
     * Calls two other builders, so one menu presenter pulls in a fresh workflow and a fresh tabs
     * presenter.
     */
    private TaskMenuPresenter createTaskMenu() {
      return new TaskMenuPresenter(sessionProvider.get(), createTaskInfoPresenter(), authProvider.get(), createTaskTabsPresenter(), taskRepoProvider.get(), historyStore.get(), settingsProvider.get());
    }

    /**
     * Builds a new recorder and a new sync use case as part of its own construction; nothing
     * created here is reused between calls.
     */
    private TaskWorkflow createTaskInfoPresenter() {
      return new TaskWorkflow(sessionProvider.get(), authProvider.get(), logProvider.get(), sharedTaskStore.get(), categoryStore.get(), historyStore.get(), taskRepoProvider.get(), alarmProvider3.get(), attachmentRepositoryProvider.get(), calendarSyncService.get(), importStore.get(), calendarProvider2.get(), pinStore.get(), filterRepositoryProvider.get(), createTaskUseCase(), locationProvider.get(), settingsProvider.get(), createTaskSyncUseCase(), clockProvider5.get(), applicationProvider.get());
    }

    private WarrantyUseCase createTaskListUseCase() {
      return new WarrantyUseCase(taskRepoProvider.get(), historyStore.get(), sessionProvider.get());
    }

    /**
     * Only used as an input to the timer presenter below, which receives a new timer each time.
     */
    private WorkTimer createWorkTimer() {
      return new WorkTimer(apiProvider.get(), taskRepoProvider.get(), alarmProvider3.get(), sessionProvider.get());
    }

    /**
     * Each presenter gets its own WorkTimer; there is no shared timer between two presenters.
     */
    private WorkTimerPresenter createWorkTimerPresenter() {
      return new WorkTimerPresenter(sessionProvider.get(), clockProvider5.get(), taskRepoProvider.get(), alarmProvider3.get(), createWorkTimer(), authProvider2.get(), logProvider.get(), settingsProvider.get());
    }

    /**
     * Only the action logger is set; every other member of this fragment stays as the fragment
     * left it.
     */
    @CanIgnoreReturnValue
    private AddressMenuBottomSheetDialogFragment injectAddressMenuBottomSheetDialogFragment(AddressMenuBottomSheetDialogFragment fragment) {
      AddressMenuBottomSheetDialogFragment_MembersInjector.injectActionLogger(fragment, analyticsProvider2.get());
      return fragment;
    }

    /**
     * Settings are applied after presenter, configuration and common actions; every call pulls a
     * new status presenter.
     */
    @CanIgnoreReturnValue
    private NavigationBottomSheet injectTaskInfoFragment(NavigationBottomSheet instance) {
      NavigationBottomSheet_MembersInjector.setPresenter(instance, createTaskStatusPresenter());
      NavigationBottomSheet_MembersInjector.setClientConfiguration(instance, locationProvider.get());
      NavigationBottomSheet_MembersInjector.setCommonActions(instance, TaskContentModule_ProvideCommonActionsFactory.provideCommonActions(module));
      NavigationBottomSheet_MembersInjector.setDb(instance, analyticsProvider2.get());
      NavigationBottomSheet_MembersInjector.setAuth(instance, authProvider2.get());
      NavigationBottomSheet_MembersInjector.setApplication(instance, applicationProvider.get());
      NavigationBottomSheet_MembersInjector.setSettings(instance, settingsProvider.get());
      return instance;
    }

    /**
     * Barcode scanner and activity come from this component's module, so they match the content
     * screen it was built for.
     */
    @CanIgnoreReturnValue
    private TaskDetailActionSheet injectTaskDialog(TaskDetailActionSheet instance) {
      TaskContentInjector.setPresenter(instance, createTaskListPresenter());
      TaskContentInjector.setEventBus(instance, analyticsProvider2.get());
      TaskContentInjector.setBarcodeScanner(instance, TaskContentModule_ProvideBarcodeScannerFactory.provideBarcodeScanner(module));
      TaskContentInjector.setTaskContentActivity(instance, TaskContentModule_ProvideTaskContentActivityFactory.provideTaskContentActivity(module));
      return instance;
    }

    /**
     * The context slot is filled from the module's common actions rather than from an Android
     * context.
     */
    @CanIgnoreReturnValue
    private EquipmentListView2 injectTaskContentView(EquipmentListView2 instance) {
      ConfigMembersInjector.injectContext(instance, TaskContentModule_ProvideCommonActionsFactory.provideCommonActions(module));
      PlacesFragment_MembersInjector.injectActivity(instance, TaskContentModule_ProvideTaskContentActivityFactory.provideTaskContentActivity(module));
      PlacesFragment_MembersInjector.injectUseCase(instance, createTaskContentPresenter());
      PlacesFragment_MembersInjector.injectNavigator(instance, apiProvider.get());
      return instance;
    }

    /**
     * Like the equipment view, the context comes from the module's common actions, followed by the
     * service.
     */
    @CanIgnoreReturnValue
    private EvaluationsScreen injectTaskView(EvaluationsScreen instance) {
      ConfigMembersInjector.injectContext(instance, TaskContentModule_ProvideCommonActionsFactory.provideCommonActions(module));
      ServiceMembersInjector.injectService(instance, createTaskListUi());
      return instance;
    }
  }
}
