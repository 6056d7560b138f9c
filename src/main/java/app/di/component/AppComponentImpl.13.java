package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import app.di.subcomponent.taskcontent.TaskContentSubcomponent;
import app.domain.TaskAttachmentScheduler;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import javax.inject.Provider;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity_MembersInjector;
import lt.telnolor.tasker.client.ui.task_content.TaskContentPresenter;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskContentMenu;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskContentMenuInjector;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.dao.TaskRequestDao;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.data.repository.AccountRepository;
import lt.telnolor.tasker.core.data.repository.FileUploadRepository;
import lt.telnolor.tasker.core.data.repository.ObjectHistoryRepository;
import lt.telnolor.tasker.core.data.repository.PlaceRecordRepository;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import lt.telnolor.tasker.core.data.repository.TaskStatusRepository;
import lt.telnolor.tasker.core.data.repository.UserRepository;
import lt.telnolor.tasker.core.di.taskcontent.CommonActionsFactory;
import lt.telnolor.tasker.core.di.taskcontent.NfcReaderProviderFactory;
import lt.telnolor.tasker.core.di.taskcontent.TabsFactory;
import lt.telnolor.tasker.core.di.taskcontent.TaskAndroidServiceFactory;
import lt.telnolor.tasker.core.di.taskcontent.TaskContentActivityFactory;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.j.a.config.ConfigMembersInjector;
import lt.telnolor.tasker.core.ui.di.content.ContentMembersInjector;
import lt.telnolor.tasker.core.ui.model.SettingsInjector;
import lt.telnolor.tasker.core.ui.routehistory.ListInjector;
import lt.telnolor.tasker.core.ui.task_content.tabs.info.InfoTabMembersInjector;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabMembersInjector;
import lt.telnolor.tasker.core.ui.worktime.WorkFragmentInjector;

// Dagger component implementation: shared provider fields and the task-content subcomponent.
public final class AppComponentImpl implements AppComponent {
  /**
   * Provider fields are assigned during component setup; every factory method below calls get() on
   * them, so each must be set before the subcomponent builds anything.
   */
  private Provider<lt.telnolor.tasker.core.data.dao.sync.SyncStateDao> syncStateDaoProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.android.download.AndroidDownloadService> downloadServiceProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.TaskFileRepository> taskFileRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.CoreConfig> coreConfigProvider;

  private Provider<PlaceRepository> placeRepositoryProvider;

  private Provider<lt.telnolor.sync_abs.events.EventBus> eventBusProvider;

  private Provider<lt.telnolor.tasker.core.fcm.FcmTokenManager> fcmTokenManagerProvider;

  private Provider<app.data.store.EquipmentStore> equipmentStoreProvider;

  private Provider<app.data.store.EquipmentTypeStore> equipmentTypeStoreProvider;

  private Provider<lt.telnolor.tasker.core.geo.StringProvider> stringProvider;

  private Provider<PlaceRecordRepository> placeRecordRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.data.dao.TaskDao> taskDaoProvider;

  private Provider<lt.telnolor.tasker.core.repository.PlaceDao> placeDaoProvider;

  private Provider<lt.telnolor.sync_abs.service.AuthProvider> authProvider2;

  private Provider<lt.telnolor.tasker.core.repository.PlaceRecordDao> placeRecordDaoProvider;

  private Provider<ObjectHistoryRepository> objectHistoryRepositoryProvider;

  private Provider<lt.telnolor.sync_abs.network.NetworkChecker> networkCheckerProvider;

  private Provider<TabConfigurationDao> tabConfigurationDaoProvider;

  private Provider<TaskRequestDao> taskRequestDaoProvider;

  private Provider<lt.telnolor.tasker.core.application.AppState> applicationProvider;

  private Provider<TaskRequestFileDao> taskRequestFileDaoProvider;

  private Provider<lt.telnolor.tasker.core.utils.prefs.SettingsSingleton> settingsProvider;

  private Provider<UserTaskTimeDao> userTaskTimeDaoProvider;

  private Provider<lt.telnolor.tasker.core.data.dao.AttachmentDao> attachmentDaoProvider;

  private Provider<lt.telnolor.tasker.core.data.dao.CustomFieldDao> customFieldDaoProvider;

  private Provider<lt.telnolor.tasker.core.sync2.scheduler.SyncScheduler> syncScheduler;

  private Provider<lt.telnolor.tasker.core.dao.TravelDao> travelDaoProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.FileTypeRepository> fileTypeRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.TaskFormRepository> taskFormRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.PathPointRepository> pathPointRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.AttachmentRepository> attachmentRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.NoteRepository> noteRepositoryProvider;

  private Provider<app.data.store.TaskStore> taskRepoProvider;

  private Provider<lt.telnolor.tasker.core.analytics.actions.ActionLogger> analyticsProvider2;

  private Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> schedulerProvider;

  private Provider<Application> application;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<app.platform.DeviceInfo> deviceInfoProvider;

  private Provider<app.common.AppConfig> appConfigProvider;

  private Provider<app.platform.permissions.PermissionManager> permissionManagerProvider;

  private Provider<app.data.store.MaterialStore> materialStoreProvider;

  private Provider<app.platform.LocationTracker> locationTrackerProvider;

  private Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private Provider<app.platform.NotificationHelper> notificationHelperProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<TaskStatusRepository> taskStatusRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.TaskTypeRepository> taskTypeRepositoryProvider;

  private Provider<app.logging.Logger> apiProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.PathRepository> pathRepoProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.ReminderRepository> reminderRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.utils.time.Clock> clockProvider;

  /**
   * Module instances are passed straight to static factory methods (for example
   * ContextFactory.provideContext) instead of being read through providers.
   */
  private final lt.telnolor.tasker.core.di2.AppModule appModule;

  private final NetworkModule networkModule;

  private final TaskSyncModule taskSyncModule;

  // Subcomponent that wires the task content screen, its tabs and its menu.
  private final class TaskContentSubcomponentImpl implements TaskContentSubcomponent {
    /**
     * Every module-backed binding in this subcomponent (common actions, Android service, task
     * content activity, NFC reader, tabs, task menu) is read from this one module, so objects
     * injected through the same subcomponent share its source.
     */
    private final lt.telnolor.tasker.core.di.taskcontent.TaskContentModule module;

    /**
     * Builds a new presenter on every call; sharing of its four dependencies depends only on how
     * the app-level providers are scoped.
     */
    private lt.telnolor.tasker.core.ui.account.AccountPresenter createTaskStatusPresenter() {
      return new lt.telnolor.tasker.core.ui.account.AccountPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.eventBusProvider.get(), AppComponentImpl.this.networkCheckerProvider.get(), AppComponentImpl.this.accountRepositoryProvider.get());
    }

    private lt.telnolor.tasker.core.ui.account.EquipmentPresenter createTaskListPresenter(
        ) {
      return new lt.telnolor.tasker.core.ui.account.EquipmentPresenter(AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.equipmentStoreProvider.get(), AppComponentImpl.this.equipmentTypeStoreProvider.get());
    }

    /**
     * Each call also builds its own EntitySyncPublisher through createTaskUseCaseWithSync, so two
     * use cases never share a publisher built here.
     */
    private lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase createTaskUseCase2() {
      return new lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase(AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.equipmentStoreProvider.get(), AppComponentImpl.this.equipmentTypeStoreProvider.get(), AppComponentImpl.this.schedulerProvider.get(), createTaskUseCaseWithSync());
    }

    /**
     * Calls createTaskUseCase2, so each equipment presenter gets a fresh use case and, with it, a
     * fresh sync publisher.
     */
    private lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentPresenter createTaskContentPresenter() {
      return new lt.telnolor.tasker.client.ui.task_content.equipment.EquipmentPresenter(AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.equipmentStoreProvider.get(), createTaskUseCase2(), AppComponentImpl.this.authProvider2.get());
    }

    /**
     * A new scheduler per call; createTaskListUi is its only caller here, so each forms presenter
     * owns its own instance.
     */
    private TaskAttachmentScheduler createTaskSyncService2() {
      return new TaskAttachmentScheduler(AppComponentImpl.this.pathRepoProvider.get(), AppComponentImpl.this.pathPointRepositoryProvider.get(), AppComponentImpl.this.noteRepositoryProvider.get(), AppComponentImpl.this.attachmentRepositoryProvider.get());
    }

    /**
     * The final argument is built here rather than taken from a provider, so it is never shared
     * between forms presenters.
     */
    private lt.telnolor.tasker.core.ui.j.a.service.TaskFormsPresenter createTaskListUi(
        ) {
      return new lt.telnolor.tasker.core.ui.j.a.service.TaskFormsPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.pathRepoProvider.get(), AppComponentImpl.this.taskFormRepositoryProvider.get(), AppComponentImpl.this.stringProvider.get(), AppComponentImpl.this.authProvider2.get(), createTaskSyncService2());
    }

    /**
     * Built from the app module's context and a fresh task repository factory result.
     * injectTaskEditor and injectTaskContentActivity each call this method, so they receive
     * separate controllers.
     */
    private lt.telnolor.tasker.core.utils.files.FileAddController createFileManager() {
      return new lt.telnolor.tasker.core.utils.files.FileAddController(AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.apiProvider.get(), AppComponentImpl.this.schedulerProvider.get(), lt.telnolor.tasker.core.di2.ContextFactory.provideContext(AppComponentImpl.this.appModule), AppComponentImpl.this.provideTaskRepositoryFactory());
    }

    /**
     * Argument order must match the constructor exactly: several parameters come from providers of
     * related repository types, and swapping two of them of the same type would still compile.
     */
    private lt.telnolor.tasker.core.ui.filelist.TaskFilesPresenter createTaskEditPresenter(
        ) {
      return new lt.telnolor.tasker.core.ui.filelist.TaskFilesPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.eventBusProvider.get(), AppComponentImpl.this.provideTaskRepositoryFactory(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.taskFileRepositoryProvider.get(), AppComponentImpl.this.fileUploadRepositoryProvider.get(), AppComponentImpl.this.stringProvider.get(), AppComponentImpl.this.authProvider2.get(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.fileTypeRepositoryProvider.get());
    }

    private lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialsPresenter createTaskTabPresenter(
        ) {
      return new lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialsPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.materialStoreProvider.get(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.authProvider2.get());
    }

    private lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryPresenter createTaskMenuPresenter(
         ) {
      return new lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.apiProvider.get(), AppComponentImpl.this.eventBusProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.objectHistoryRepositoryProvider.get(), AppComponentImpl.this.authProvider2.get());
    }

    private lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesPresenter createPlacesPresenter(
        ) {
      return new lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.placeRepositoryProvider.get(), AppComponentImpl.this.authProvider2.get());
    }

    /**
     * Despite the method name, this returns the PlaceScanner built by TabsFactory from the module.
     * Each call makes a new one, so the activity and the places tab each hold their own scanner.
     */
    private lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner createPlacesView(
        ) {
      return TabsFactory.provideTabs(module, AppComponentImpl.this.apiProvider.get(), AppComponentImpl.this.placeRecordRepositoryProvider.get(), AppComponentImpl.this.placeRepositoryProvider.get(), AppComponentImpl.this.networkCheckerProvider.get());
    }

    private lt.telnolor.tasker.core.ui.notes.NotesPresenter createNotesPresenter(
        ) {
      return new lt.telnolor.tasker.core.ui.notes.NotesPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.noteRepositoryProvider.get(), AppComponentImpl.this.stringProvider.get(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.authProvider2.get());
    }

    private lt.telnolor.tasker.core.ui.route.RemindersPresenter createRemindersPresenter(
        ) {
      return new lt.telnolor.tasker.core.ui.route.RemindersPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.reminderRepositoryProvider.get(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.authProvider2.get());
    }

    /**
     * Creates a new publisher per call. Each publisher takes the sync scheduler and event bus from
     * the app-level providers, so any sharing happens at that level.
     */
    private lt.telnolor.tasker.core.usecase.EntitySyncPublisher createTaskUseCaseWithSync(
        ) {
      return new lt.telnolor.tasker.core.usecase.EntitySyncPublisher(AppComponentImpl.this.clockProvider.get(), AppComponentImpl.this.apiProvider.get(), AppComponentImpl.this.syncScheduler.get(), AppComponentImpl.this.provideTaskRepositoryFactory(), AppComponentImpl.this.eventBusProvider.get());
    }

    /**
     * Called separately by injectTaskContentActivity and injectMenu. The activity and its menu
     * therefore get two distinct TaskContentPresenter instances unless that class shares state
     * through its injected dependencies.
     */
    private TaskContentPresenter createTaskOptionsUi(
        ) {
      // createListAdapter and provideTaskRepositoryFactory are methods of the outer component.
      // taskWorkflow and warrantyUseCase are methods of this subcomponent.
      return new TaskContentPresenter(AppComponentImpl.this.schedulerProvider.get(), AppComponentImpl.this.apiProvider.get(), AppComponentImpl.this.taskRepoProvider.get(), AppComponentImpl.this.taskStatusRepositoryProvider.get(), AppComponentImpl.this.taskTypeRepositoryProvider.get(), AppComponentImpl.this.userRepositoryProvider.get(), AppComponentImpl.this.createListAdapter(), taskWorkflow(), AppComponentImpl.this.settingsProvider.get(), AppComponentImpl.this.authProvider2.get(), warrantyUseCase());
    }

    /**
     * Returns the same instance it was given so the call can be chained. The annotation lets
     * callers ignore the result without a warning.
     */
    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.filelist.TabFileFragment injectTaskEditor(
        lt.telnolor.tasker.core.ui.filelist.TabFileFragment instance) {
      // Every fragment and screen injector in this subcomponent first sets the common actions from
      // the module, then sets its own specific members.
      ConfigMembersInjector.injectContext(instance, CommonActionsFactory.provideCommonActions(module));
      lt.telnolor.tasker.core.ui.filelist.ControllerMembersInjector.injectEntity(instance, AppComponentImpl.this.apiProvider.get());
      // A new TaskFilesPresenter is built for each injected fragment, so presenter state never
      // carries over between fragment instances.
      lt.telnolor.tasker.core.ui.filelist.ControllerMembersInjector.injectController(instance, createTaskEditPresenter());
      lt.telnolor.tasker.core.ui.filelist.ControllerMembersInjector.injectDialog(instance, AppComponentImpl.this.createStatsProvider());
      lt.telnolor.tasker.core.ui.filelist.ControllerMembersInjector.injectRes(instance, TaskAndroidServiceFactory.provideAndroidService(module));
      lt.telnolor.tasker.core.ui.filelist.ControllerMembersInjector.injectFiles(instance, createFileManager());
      // The activity reference comes from the module, so the fragment is tied to the activity this
      // subcomponent was created for.
      lt.telnolor.tasker.core.ui.filelist.ControllerMembersInjector.injectActivity(instance, TaskContentActivityFactory.provideTaskContentActivity(module));
      return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.di.content.MaterialsScreen injectOptions(
        lt.telnolor.tasker.core.ui.di.content.MaterialsScreen instance) {
      ConfigMembersInjector.injectContext(instance, CommonActionsFactory.provideCommonActions(module));
      // Each injection builds a fresh MaterialsPresenter; none is cached in the subcomponent.
      ContentMembersInjector.setTaskContent(instance, createTaskTabPresenter());
      ContentMembersInjector.setClient(instance, AppComponentImpl.this.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.routehistory.RouteTabsController injectReminders(
        lt.telnolor.tasker.core.ui.routehistory.RouteTabsController instance) {
      ConfigMembersInjector.injectContext(instance, CommonActionsFactory.provideCommonActions(module));
      // Despite the method names, the route tabs controller receives a RemindersPresenter as its
      // list model.
      ListInjector.setListModel(instance, createRemindersPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    private TaskContentActivity injectTaskContentActivity(
        TaskContentActivity instance) {
      // The six base-class setters run before the activity-specific ones. Their argument pairings
      // are fixed by the generated ComponentBase_MembersInjector signatures, so when adding a
      // setter, check the parameter type rather than the setter's name.
      ComponentBase_MembersInjector.setApi(instance, AppComponentImpl.this.apiProvider.get());
      ComponentBase_MembersInjector.setRepository(instance, AppComponentImpl.this.analyticsProvider2.get());
      ComponentBase_MembersInjector.setSync(instance, AppComponentImpl.this.eventBusProvider.get());
      ComponentBase_MembersInjector.setSettings(instance, AppComponentImpl.this.schedulerProvider.get());
      ComponentBase_MembersInjector.setAnalytics(instance, AppComponentImpl.this.settingsProvider.get());
      ComponentBase_MembersInjector.setApplication(instance, AppComponentImpl.this.applicationProvider.get());
      // A new TaskContentPresenter is built for the activity, separate from the one injectMenu
      // builds.
      TaskContentActivity_MembersInjector.injectPresenter(instance, createTaskOptionsUi());
      TaskContentActivity_MembersInjector.injectUtils(instance, createFileManager());
      TaskContentActivity_MembersInjector.injectNfcManager(instance, NfcReaderProviderFactory.provideNfcReader(module));
      // This scanner is a different instance from the one injectPlacesTab2 gives the places tab,
      // because createPlacesView builds a new one on each call.
      TaskContentActivity_MembersInjector.injectPlacesPresenter(instance, createPlacesView());
      TaskContentActivity_MembersInjector.injectTaskSync(instance, AppComponentImpl.this.taskFileRepositoryProvider.get());
      // taskWorkflow() is called here and again inside createTaskOptionsUi. If it builds a new
      // object each time, the device-status member and the presenter hold different instances.
      TaskContentActivity_MembersInjector.injectDeviceStatus(instance, taskWorkflow());
      // Builds yet another EquipmentTaskUseCase, independent of the one inside any
      // EquipmentPresenter made by createTaskContentPresenter.
      TaskContentActivity_MembersInjector.injectUseCase(instance, createTaskUseCase2());
      return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoTab injectInfoTab2(
        lt.telnolor.tasker.core.ui.task_content.tabs.info.TaskInfoTab instance) {
      ConfigMembersInjector.injectContext(instance, CommonActionsFactory.provideCommonActions(module));
      // The view model is built by taskInfoPresenter() on each injection of an info tab.
      InfoTabMembersInjector.injectViewModel(instance, taskInfoPresenter());
      // The tab gets the same module-provided activity reference that TabFileFragment receives.
      InfoTabMembersInjector.injectActivity(instance, TaskContentActivityFactory.provideTaskContentActivity(module));
      return instance;
    }

    @CanIgnoreReturnValue
    private TaskContentMenu injectMenu(TaskContentMenu instance) {
      // The menu reads settings and the event bus from app-level providers, so it shares them with
      // any other holder only as far as those providers are scoped.
      TaskContentMenuInjector.injectUtils(instance, AppComponentImpl.this.settingsProvider.get());
      TaskContentMenuInjector.injectSyncHelper(instance, AppComponentImpl.this.eventBusProvider.get());
      // Two presenters are injected: the menu-specific one from taskMenuPresenter(), and a task
      // content presenter from createTaskOptionsUi().
      TaskContentMenuInjector.injectMenuPresenter(instance, taskMenuPresenter());
      TaskContentMenuInjector.injectPresenter(instance, createTaskOptionsUi());
      TaskContentMenuInjector.injectMenuHelper(instance, lt.telnolor.tasker.core.di.taskcontent.TaskMenuFactory.provideTaskMenu(module));
      return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreen injectDialog(
        lt.telnolor.tasker.core.ui.objecthistory.ObjectHistoryScreen instance) {
      // Same injection order as the other screens: common actions first, then client, history
      // presenter and logger.
      ConfigMembersInjector.injectContext(instance, CommonActionsFactory.provideCommonActions(module));
      lt.telnolor.tasker.core.ui.objecthistory.TaskContentMembersInjector.setClient(instance, AppComponentImpl.this.apiProvider.get());
      lt.telnolor.tasker.core.ui.objecthistory.TaskContentMembersInjector.setTaskModel(instance, createTaskMenuPresenter());
      // setSettings receives the action logger from analyticsProvider2. The setter name does not
      // match the value it gets here.
      lt.telnolor.tasker.core.ui.objecthistory.TaskContentMembersInjector.setSettings(instance, AppComponentImpl.this.analyticsProvider2.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.worktime.WorkTimeFragment injectPicker(lt.telnolor.tasker.core.ui.worktime.WorkTimeFragment instance) {
      ConfigMembersInjector.injectContext(instance, CommonActionsFactory.provideCommonActions(module));
      // workTimerPresenter() is invoked once per fragment injection.
      WorkFragmentInjector.setWorkDialogModel(instance, workTimerPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.notes.NotesFragment injectNotes(lt.telnolor.tasker.core.ui.notes.NotesFragment instance) {
      ConfigMembersInjector.injectContext(instance, CommonActionsFactory.provideCommonActions(module));
      // The notes fragment's "settings model" slot receives a NotesPresenter built fresh for this
      // fragment.
      SettingsInjector.setSettingsModel(instance, createNotesPresenter());
      SettingsInjector.setClient(instance, AppComponentImpl.this.apiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabView injectPlacesTab2(
        lt.telnolor.tasker.core.ui.task_content.tabs.places.PlacesTabView instance) {
      ConfigMembersInjector.injectContext(instance, CommonActionsFactory.provideCommonActions(module));
      // injectTabs receives the PlacesPresenter, while injectPresenter receives the PlaceScanner
      // from createPlacesView. The member names are swapped relative to the types, so keep this
      // pairing when editing.
      PlacesTabMembersInjector.injectTabs(instance, createPlacesPresenter());
      PlacesTabMembersInjector.injectPresenter(instance, createPlacesView());
      PlacesTabMembersInjector.injectRepository(instance, AppComponentImpl.this.apiProvider.get());
      return instance;
    }
  }
}
