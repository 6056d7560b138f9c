package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import app.data.local.EquipmentFilterStore;
import app.data.local.TaskDraftStore;
import app.data.local.TaskFilterStore;
import app.data.local.TaskSelectionStore;
import lt.telnolor.tasker.core.di2.AppModule;
import app.di.modules.AppModuleEquipmentConfigFactory;
import app.di.modules.AppModuleHistoryConfigFactory;
import app.di.modules.AppModuleMapLauncherFactory;
import app.di.modules.AppModuleTaskConfigFactory;
import app.di.screens.attachments.AttachmentsComponent;
import app.di.screens.info.AttachmentsModule;
import di.infodetails.component.InfoDetailsComponent;
import app.di.screens.info.InfoDetailsModule;
import app.di.screens.info.InfoDetailsModuleLocationResolverFactory;
import app.di.screens.info.InfoDetailsModuleNavigatorFactory;
import app.di.screens.info.InfoDetailsModuleObjectIdFactory;
import app.di.screens.info.InfoDetailsModuleTabsFactory;
import app.di.screens.info.ObjectListComponent;
import app.di.screens.info.ObjectListModule;
import app.di.taskcontent.TaskContentComponent;
import app.di.screens.taskcontent.TaskContentParams;
import app.presentation.TaskActionsViewModel;
import app.ui.info.details.equipment.EquipmentFragment;
import app.ui.info.details.equipment.EquipmentFragmentInjector;
import app.ui.info.details.equipment.EquipmentViewModel;
import app.ui.task.TaskHeaderFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import lib.events.EventBus;
import lib.events.EventDispatcher;
import lib.events.EventRouter;
import app.logging.Logger;
import lib.rx.Schedulers;
import lt.telnolor.sync_abs.engine.state.SyncStatus;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskMenuFragment;
import lt.telnolor.tasker.client.ui.task_content.tabs.actions.ActionsFragment;
import lt.telnolor.tasker.client.ui.task_content.tabs.overview.OverviewViewModel;
import lt.telnolor.tasker.core.account.CurrentUser;
import lt.telnolor.tasker.core.android.permissions.PermissionChecker;
import lt.telnolor.tasker.core.application.AppLifecycle;
import lt.telnolor.tasker.core.auth2.AuthService;
import lt.telnolor.tasker.core.camera.CameraHelper;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.data.dao.ContactDao;
import lt.telnolor.tasker.core.repository.ObjectCustomValueDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.data.dao.ObjectFileDao;
import lt.telnolor.tasker.core.repository.PlaceDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.data.dao.StatusDao;
import lt.telnolor.tasker.core.data.dao.TaskDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.dao.TravelDao;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.data.dao.WorkTypeDao;
import lt.telnolor.tasker.core.data.dao.sync.SyncStateDao;
import lt.telnolor.tasker.core.data.repo.ContactRepository;
import lt.telnolor.tasker.core.dao.CustomFieldRepository;
import lt.telnolor.tasker.core.dao.CustomValueRepository;
import lt.telnolor.tasker.core.data.repo.EquipmentCustomFieldRepository;
import lt.telnolor.tasker.core.data.repo.EquipmentCustomValueRepository;
import lt.telnolor.tasker.core.repository.EquipmentModelRepository;
import lt.telnolor.tasker.core.data.repo.EquipmentRepository;
import lt.telnolor.tasker.core.data.repo.ObjectFileRepository;
import lt.telnolor.tasker.core.data.repo.ObjectHistoryRepository;
import lt.telnolor.tasker.core.data.repo.ObjectRepository;
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.data.repo.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.data.repo.TaskFileRepository;
import lt.telnolor.tasker.core.data.repo.TaskMateRepository;
import lt.telnolor.tasker.core.repository.TaskRepository;
import lt.telnolor.tasker.core.data.repo.TaskRequestFileRepository;
import lt.telnolor.tasker.core.data.repo.TaskRequestRepository;
import lt.telnolor.tasker.core.data.repo.TaskResponsiblePersonRepository;
import lt.telnolor.tasker.core.data.repo.TaskStatusRepository;
import lt.telnolor.tasker.core.data.repo.TaskTypeRepository;
import lt.telnolor.tasker.core.data.repo.TravelRepository;
import lt.telnolor.tasker.core.data.repo.UserRepository;
import lt.telnolor.tasker.core.data.repo.UserTaskTimeRepository;
import lt.telnolor.tasker.core.data.repo.WorkRepository;
import lt.telnolor.tasker.core.inject.modules.ApiConfig;
import lt.telnolor.tasker.core.inject.modules.CoreModule;
import lt.telnolor.tasker.core.inject.modules.CoreModuleFilesDirFactory;
import lt.telnolor.tasker.core.inject.modules.DatabaseModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentModule;
import lt.telnolor.tasker.core.inject.screens.taskcontent.TaskContentModuleTaskIdFactory;
import lt.telnolor.tasker.core.language.locale.LocaleManager;
import lt.telnolor.tasker.core.location.LocationResolver;
import lt.telnolor.tasker.core.notifications.NotificationPresenter;
import lt.telnolor.tasker.core.sync2.upload.UploadQueue;
import lt.telnolor.tasker.core.tracking.EventTracker;
import lt.telnolor.tasker.core.ui.base.BaseActivityInjector;
import lt.telnolor.tasker.core.ui.base.BaseFragmentInjector;
import lt.telnolor.tasker.core.ui.commons.format.DateFormatter;
import lt.telnolor.tasker.core.ui.commons.validation.InputValidator;
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity;
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivityInjector;
import lt.telnolor.tasker.core.ui.info.details.general.GeneralInfoFragment;
import lt.telnolor.tasker.core.ui.info.details.general.GeneralInfoFragmentInjector;
import lt.telnolor.tasker.core.ui.info.details.general.GeneralInfoViewModel;
import lt.telnolor.tasker.core.ui.info.details.history.HistoryFragment;
import lt.telnolor.tasker.core.ui.info.details.history.HistoryFragmentInjector;
import lt.telnolor.tasker.core.ui.info.details.history.HistoryViewModel;
import lt.telnolor.tasker.core.ui.info.details.tasks.TasksFragment;
import lt.telnolor.tasker.core.ui.info.details.tasks.TasksFragmentInjector;
import lt.telnolor.tasker.core.ui.info.details.tasks.TasksViewModel;
import lt.telnolor.tasker.core.ui.objects.ObjectListActivity;
import lt.telnolor.tasker.core.ui.status.dialogs.StatusDialogFragment;
import lt.telnolor.tasker.core.ui.task.tabs.checklist.ChecklistFragment;
import lt.telnolor.tasker.core.ui.task.tabs.files.FilesFragment;
import lt.telnolor.tasker.core.ui.task.tabs.materials.MaterialsFragment;
import lt.telnolor.tasker.core.ui.task.tabs.notes.NotesFragment;
import lt.telnolor.tasker.core.ui.task.tabs.photos.PhotosFragment;
import lt.telnolor.tasker.core.ui.task.tabs.signature.SignatureFragment;
import lt.telnolor.tasker.core.ui.task.tabs.works.WorksFragment;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.AddressMenuBottomSheetDialogFragment;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.InfoTabFragment;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesFragment;
import lt.telnolor.tasker.core.usecase.OpenFileUseCase;
import lt.telnolor.tasker.core.utils.files.FileAttachmentHandler;
import lt.telnolor.tasker.core.utils.network.ConnectivityMonitor;
import lt.telnolor.tasker.core.utils.storage.StorageManager;
import lt.telnolor.tasker.core.utils.text.TextResources;

/**
 * Root object graph for the app. Each screen-level component below is an inner class, so it reads
 * this class's provider fields and modules directly and builds its screen objects from them.
 */
public final class AppComponentImpl implements AppComponent {
  private l.a.c<HandlerThread> handlerThreadProvider;
  private l.a.c<TaskStatusRepository> taskStatusRepositoryProvider;
  private l.a.c<PermissionChecker> permissionCheckerProvider;
  private l.a.c<TaskTypeRepository> taskTypeRepositoryProvider;
  private l.a.c<WorkRepository> workRepositoryProvider;
  private l.a.c<SyncStatus> syncStatusProvider;
  private l.a.c<TaskFilterStore> taskFilterStoreProvider;
  private l.a.c<ApiConfig> apiConfigProvider;
  private l.a.c<SyncStateDao> syncStateDaoProvider;
  private l.a.c<TaskDao> taskDaoProvider;
  private l.a.c<EquipmentFilterStore> equipmentFilterStoreProvider;
  private l.a.c<TaskTypeDao> taskTypeDaoProvider;
  private l.a.c<WorkDao> workDaoProvider;
  private l.a.c<CameraHelper> cameraHelperProvider;
  private l.a.c<WorkTypeDao> workTypeDaoProvider;
  private l.a.c<PlaceDao> placeDaoProvider;
  private l.a.c<PlaceRepository> placeRepositoryProvider;
  private l.a.c<ObjectDao> objectDaoProvider;
  private l.a.c<AuthService> authServiceProvider;
  private l.a.c<ObjectFileDao> objectFileDaoProvider;
  private l.a.c<ObjectCustomValueDao> objectCustomValueDaoProvider;
  private l.a.c<ResponsiblePersonDao> responsiblePersonDaoProvider;
  private l.a.c<EquipmentRepository> equipmentRepositoryProvider;
  private l.a.c<AppLifecycle> appLifecycleProvider;
  private l.a.c<StatusDao> statusDaoProvider;
  private l.a.c<ObjectRepository> objectRepositoryProvider;
  private l.a.c<TextResources> textResourcesProvider;
  private l.a.c<UserDao> userDaoProvider;
  private l.a.c<ContactRepository> contactRepositoryProvider;
  private l.a.c<NotificationPresenter> notificationPresenterProvider;
  private l.a.c<ClientDao> clientDaoProvider;
  private l.a.c<ResponsiblePersonRepository> responsiblePersonRepositoryProvider;
  private l.a.c<ContactDao> contactDaoProvider;
  private l.a.c<UploadQueue> uploadQueueProvider;
  private l.a.c<TravelDao> travelDaoProvider;
  private l.a.c<EquipmentModelRepository> equipmentModelRepositoryProvider;
  private l.a.c<EquipmentCustomFieldRepository> equipmentCustomFieldRepositoryProvider;
  private l.a.c<ConnectivityMonitor> connectivityMonitorProvider;
  private l.a.c<EquipmentCustomValueRepository> equipmentCustomValueRepositoryProvider;
  private l.a.c<EventTracker> eventTrackerProvider;
  private l.a.c<TaskRepository> taskRepositoryProvider;
  private l.a.c<TaskSelectionStore> taskSelectionStoreProvider;
  private l.a.c<TaskMateDao> taskMateDaoProvider;
  private l.a.c<LocaleManager> localeManagerProvider;
  private l.a.c<CurrentUser> currentUserProvider;
  private l.a.c<Application> applicationProvider;
  private l.a.c<SharedPreferences> sharedPreferencesProvider;
  private l.a.c<TaskFileRepository> taskFileRepositoryProvider;
  private l.a.c<EventBus> eventBusProvider;
  private l.a.c<ObjectFileRepository> objectFileRepositoryProvider;
  private l.a.c<Logger> loggerProvider;
  private l.a.c<ObjectHistoryRepository> objectHistoryRepositoryProvider;
  private l.a.c<TaskDraftStore> taskDraftStoreProvider;
  private l.a.c<EventDispatcher> eventDispatcherProvider;
  private l.a.c<ObjectResponsiblePersonRepository> objectResponsiblePersonRepositoryProvider;
  private l.a.c<EventRouter> eventRouterProvider;
  private l.a.c<TaskMateRepository> taskMateRepositoryProvider;
  private l.a.c<UserRepository> userRepositoryProvider;
  private l.a.c<CustomValueRepository> customValueRepositoryProvider;
  private l.a.c<CustomFieldRepository> customFieldRepositoryProvider;
  private l.a.c<Schedulers> schedulersProvider;
  private l.a.c<UserTaskTimeRepository> userTaskTimeRepositoryProvider;
  private l.a.c<TravelRepository> travelRepositoryProvider;
  private l.a.c<TaskResponsiblePersonRepository> taskResponsiblePersonRepositoryProvider;
  private l.a.c<TaskRequestRepository> taskRequestRepositoryProvider;
  private l.a.c<TaskRequestFileRepository> taskRequestFileRepositoryProvider;
  private l.a.c<StorageManager> storageManagerProvider;
  /**
   * These modules are fixed at construction and passed into the static factory calls below, such
   * as CoreModuleFilesDirFactory.provideFilesDir(coreModule) and the AppModule config factories.
   */
  private final CoreModule coreModule;
  private final DatabaseModule databaseModule;
  private final NetworkModule networkModule;
  private final AppModule appModule;

  /**
   * Graph for one task's content screens. The task id always comes from the TaskContentModule
   * passed in here, so every object built by one instance refers to the same task.
   */
  private final class TaskContentComponentImpl implements TaskContentComponent {
    private final TaskContentModule module;

    /**
     * Builds a new view model on every call. The task id comes from the module, while every other
     * argument is fetched from the shared providers.
     */
    private OverviewViewModel overviewViewModel() {
      return new OverviewViewModel(schedulersProvider.get(),
          currentUserProvider.get(), customValueRepositoryProvider.get(),
          customFieldRepositoryProvider.get(), userRepositoryProvider.get(),
          taskSelectionStoreProvider.get(), taskFilterStoreProvider.get(), taskMateRepositoryProvider.get(),
          taskFileRepositoryProvider.get(), TaskContentModuleTaskIdFactory.provideTaskId(module),
          cameraHelperProvider.get(), permissionCheckerProvider.get(),
          taskRequestRepositoryProvider.get(), taskRequestFileRepositoryProvider.get(), textResourcesProvider.get(),
          authServiceProvider.get(), placeRepositoryProvider.get(),
          eventTrackerProvider.get());
    }

    /**
     * syncTaskUseCase() is called fresh for each view model, so each TaskActionsViewModel gets its
     * own use case object.
     */
    private TaskActionsViewModel taskActionsViewModel() {
      return new TaskActionsViewModel(schedulersProvider.get(), taskSelectionStoreProvider.get(),
          userRepositoryProvider.get(), taskStatusRepositoryProvider.get(), userTaskTimeRepositoryProvider.get(),
          taskDraftStoreProvider.get(), taskRepositoryProvider.get(),
          taskTypeRepositoryProvider.get(), taskResponsiblePersonRepositoryProvider.get(),
          travelRepositoryProvider.get(), workRepositoryProvider.get(), syncTaskUseCase());
    }

    @Override
    public void inject(MaterialsFragment fragment) {
      injectMaterialsFragment(fragment);
    }

    @Override
    public void inject(PlacesFragment fragment) {
      injectPlacesFragment(fragment);
    }

    @Override
    public void inject(InfoTabFragment fragment) {
      injectInfoTabFragment(fragment);
    }

    @Override
    public void inject(AddressMenuBottomSheetDialogFragment fragment) {
      injectAddressMenuBottomSheetDialogFragment(fragment);
    }

    @Override
    public void inject(WorksFragment fragment) {
      injectWorksFragment(fragment);
    }

    @Override
    public void inject(NotesFragment fragment) {
      injectNotesFragment(fragment);
    }

    @Override
    public void inject(TaskContentActivity activity) {
      injectTaskContentActivity(activity);
    }

    @Override
    public void inject(ActionsFragment fragment) {
      injectActionsFragment(fragment);
    }

    @Override
    public void inject(StatusDialogFragment fragment) {
      injectStatusDialogFragment(fragment);
    }

    @Override
    public void inject(TaskMenuFragment fragment) {
      injectTaskMenuFragment(fragment);
    }

    @Override
    public void inject(ChecklistFragment fragment) {
      injectChecklistFragment(fragment);
    }

    @Override
    public void inject(TaskHeaderFragment fragment) {
      injectTaskHeaderFragment(fragment);
    }

    @Override
    public void inject(PhotosFragment fragment) {
      injectPhotosFragment(fragment);
    }

    @Override
    public void inject(FilesFragment fragment) {
      injectFilesFragment(fragment);
    }

    @Override
    public void inject(SignatureFragment fragment) {
      injectSignatureFragment(fragment);
    }

    private TaskContentComponentImpl(TaskContentModule module, TaskContentParams params) {
      this.module = module;
    }
  }

  /**
   * Graph for the object list screen. It injects only the base activity members, so
   * ObjectListActivity receives nothing specific to this screen.
   */
  private final class ObjectListComponentImpl implements ObjectListComponent {
    @CanIgnoreReturnValue
    private ObjectListActivity injectObjectListActivity(ObjectListActivity activity) {
      BaseActivityInjector.injectSchedulers(activity, schedulersProvider.get());
      BaseActivityInjector.injectLocaleManager(activity, localeManagerProvider.get());
      BaseActivityInjector.injectSyncStatus(activity, syncStatusProvider.get());
      BaseActivityInjector.injectCurrentUser(activity, currentUserProvider.get());
      BaseActivityInjector.injectTextResources(activity, textResourcesProvider.get());
      BaseActivityInjector.injectAppLifecycle(activity, appLifecycleProvider.get());
      return activity;
    }

    @Override
    public void inject(ObjectListActivity activity) {
      injectObjectListActivity(activity);
    }

    private ObjectListComponentImpl(ObjectListModule module) {}
  }

  /**
   * Graph for one object's detail screens. The object id, navigator, tabs and location resolver
   * all come from the InfoDetailsModule held here, so every fragment injected through one instance
   * sees the same object.
   */
  private final class InfoDetailsComponentImpl implements InfoDetailsComponent {

    private final class AttachmentsComponentImpl implements AttachmentsComponent {
      private AttachmentsComponentImpl(AttachmentsModule module) {}
    }

    private final InfoDetailsModule module;

    private InfoDetailsComponentImpl(InfoDetailsModule module) {
      this.module = module;
    }

    /**
     * Each call gets a new InputValidator, DateFormatter and OpenFileUseCase. These helpers are
     * never shared between view models.
     */
    private GeneralInfoViewModel generalInfoViewModel() {
      return new GeneralInfoViewModel(schedulersProvider.get(),
          currentUserProvider.get(), dateFormatter(), textResourcesProvider.get(),
          customValueRepositoryProvider.get(), AppModuleMapLauncherFactory.provideMapLauncher(appModule),
          objectFileRepositoryProvider.get(), objectHistoryRepositoryProvider.get(),
          new InputValidator(), openFileUseCase());
    }

    /**
     * The object id comes from the module, and locationResolver() reads the same id again. Both
     * therefore always refer to the same object.
     */
    private EquipmentViewModel equipmentViewModel() {
      return new EquipmentViewModel(currentUserProvider.get(), schedulersProvider.get(),
          textResourcesProvider.get(), taskFilterStoreProvider.get(),
          customFieldRepositoryProvider.get(), equipmentRepositoryProvider.get(),
          equipmentFilterStoreProvider.get(), equipmentModelRepositoryProvider.get(),
          syncStatusProvider.get(), attachmentDownloader(), fileAttachmentHandler(),
          InfoDetailsModuleObjectIdFactory.provideObjectId(module), dateFormatter(),
          AppModuleEquipmentConfigFactory.provideEquipmentConfig(appModule), locationResolver(),
          storageManagerProvider.get(), uploadQueueProvider.get(), new InputValidator(),
          equipmentCustomFieldRepositoryProvider.get(), equipmentCustomValueRepositoryProvider.get());
    }

    /**
     * Returns a new handler on every call. In injectEquipmentFragment, the fragment gets one
     * handler directly and equipmentViewModel() builds another. The two are separate instances, so
     * neither may rely on state held by the other.
     */
    private FileAttachmentHandler fileAttachmentHandler() {
      return new FileAttachmentHandler(storageManagerProvider.get(),
          schedulersProvider.get(), currentUserProvider.get(),
          CoreModuleFilesDirFactory.provideFilesDir(coreModule), attachmentDownloader());
    }

    /**
     * Like equipmentViewModel(), this reads the object id from the module and builds its own
     * FileAttachmentHandler, DateFormatter and OpenFileUseCase. It adds place, contact and
     * responsible-person repositories.
     */
    private TasksViewModel tasksViewModel() {
      return new TasksViewModel(currentUserProvider.get(),
          schedulersProvider.get(), textResourcesProvider.get(),
          customFieldRepositoryProvider.get(), customValueRepositoryProvider.get(),
          placeRepositoryProvider.get(), objectRepositoryProvider.get(), objectResponsiblePersonRepositoryProvider.get(),
          syncStatusProvider.get(), attachmentDownloader(), fileAttachmentHandler(),
          InfoDetailsModuleObjectIdFactory.provideObjectId(module), dateFormatter(),
          AppModuleTaskConfigFactory.provideTaskConfig(appModule), locationResolver(), contactRepositoryProvider.get(),
          responsiblePersonRepositoryProvider.get(), new InputValidator(), openFileUseCase());
    }

    private HistoryViewModel historyViewModel() {
      return new HistoryViewModel(currentUserProvider.get(), dateFormatter(),
          textResourcesProvider.get(), customValueRepositoryProvider.get(),
          placeRepositoryProvider.get(), schedulersProvider.get(),
          AppModuleHistoryConfigFactory.provideHistoryConfig(appModule));
    }

    /**
     * The resolver is built per call from the module, with the module's object id and
     * locationSettings(). Callers that need one shared resolver must keep the instance they get
     * back.
     */
    private LocationResolver locationResolver() {
      return InfoDetailsModuleLocationResolverFactory.provideLocationResolver(module, schedulersProvider.get(),
          InfoDetailsModuleObjectIdFactory.provideObjectId(module), locationSettings());
    }

    private OpenFileUseCase openFileUseCase() {
      return new OpenFileUseCase(storageManagerProvider.get(),
          schedulersProvider.get(), uploadQueueProvider.get(), attachmentDownloader(),
          syncStatusProvider.get());
    }

    /**
     * The formatter takes only the current user. Every call builds a new formatter from whatever
     * user the provider returns at that moment.
     */
    private DateFormatter dateFormatter() {
      return new DateFormatter(currentUserProvider.get());
    }

    /**
     * Base fragment members are set before the screen-specific ones. Within this method, the view
     * model is built before the navigator is set.
     */
    @CanIgnoreReturnValue
    private GeneralInfoFragment injectGeneralInfoFragment(GeneralInfoFragment fragment) {
      BaseFragmentInjector.injectSchedulers(fragment, schedulersProvider.get());
      BaseFragmentInjector.injectLocaleManager(fragment, localeManagerProvider.get());
      GeneralInfoFragmentInjector.injectViewModel(fragment, generalInfoViewModel());
      GeneralInfoFragmentInjector.injectNavigator(fragment, InfoDetailsModuleNavigatorFactory.provideNavigator(module));
      return fragment;
    }

    /**
     * The handler is set on the fragment before the view model is built. equipmentViewModel() then
     * calls fileAttachmentHandler() again, so the fragment and its view model hold different
     * handlers.
     */
    @CanIgnoreReturnValue
    private EquipmentFragment injectEquipmentFragment(EquipmentFragment fragment) {
      BaseFragmentInjector.injectSchedulers(fragment, schedulersProvider.get());
      BaseFragmentInjector.injectLocaleManager(fragment, localeManagerProvider.get());
      EquipmentFragmentInjector.injectNavigator(fragment, InfoDetailsModuleNavigatorFactory.provideNavigator(module));
      EquipmentFragmentInjector.injectFileAttachmentHandler(fragment, fileAttachmentHandler());
      EquipmentFragmentInjector.injectCurrentUser(fragment, currentUserProvider.get());
      EquipmentFragmentInjector.injectImageLoader(fragment, imageLoader());
      EquipmentFragmentInjector.injectViewModel(fragment, equipmentViewModel());
      return fragment;
    }

    @CanIgnoreReturnValue
    private InfoDetailsActivity injectInfoDetailsActivity(InfoDetailsActivity activity) {
      BaseActivityInjector.injectSchedulers(activity, schedulersProvider.get());
      BaseActivityInjector.injectLocaleManager(activity, localeManagerProvider.get());
      BaseActivityInjector.injectSyncStatus(activity, syncStatusProvider.get());
      BaseActivityInjector.injectCurrentUser(activity, currentUserProvider.get());
      BaseActivityInjector.injectTextResources(activity, textResourcesProvider.get());
      BaseActivityInjector.injectAppLifecycle(activity, appLifecycleProvider.get());
      InfoDetailsActivityInjector.injectFileAttachmentHandler(activity, fileAttachmentHandler());
      return activity;
    }

    @CanIgnoreReturnValue
    private TasksFragment injectTasksFragment(TasksFragment fragment) {
      BaseFragmentInjector.injectSchedulers(fragment, schedulersProvider.get());
      BaseFragmentInjector.injectLocaleManager(fragment, localeManagerProvider.get());
      TasksFragmentInjector.injectViewModel(fragment, tasksViewModel());
      TasksFragmentInjector.injectNavigator(fragment, InfoDetailsModuleNavigatorFactory.provideNavigator(module));
      TasksFragmentInjector.injectImageLoader(fragment, imageLoader());
      TasksFragmentInjector.injectFileAttachmentHandler(fragment, fileAttachmentHandler());
      TasksFragmentInjector.injectObjectResponsiblePersonRepository(fragment,
          objectResponsiblePersonRepositoryProvider.get());
      TasksFragmentInjector.injectCurrentUser(fragment, currentUserProvider.get());
      // Tabs come from the module, so all TasksFragment instances injected through one component
      // get the tabs of that module.
      TasksFragmentInjector.injectTabs(fragment, InfoDetailsModuleTabsFactory.provideTabs(module));
      TasksFragmentInjector.injectEventTracker(fragment, eventTrackerProvider.get());
      return fragment;
    }

    @CanIgnoreReturnValue
    private HistoryFragment injectHistoryFragment(HistoryFragment fragment) {
      BaseFragmentInjector.injectSchedulers(fragment, schedulersProvider.get());
      BaseFragmentInjector.injectLocaleManager(fragment, localeManagerProvider.get());
      HistoryFragmentInjector.injectViewModel(fragment, historyViewModel());
      HistoryFragmentInjector.injectNavigator(fragment, InfoDetailsModuleNavigatorFactory.provideNavigator(module));
      return fragment;
    }
  }
}
