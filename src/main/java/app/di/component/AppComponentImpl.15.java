package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import app.data.repository.AttachmentRepository;
import app.data.repository.CalendarRepository;
import app.data.repository.InfoDetailsRepository;
import lt.telnolor.tasker.core.repository.TaskRepository;
import app.di.info.InfoDetailsActivityModule;
import app.di.subcomponent.infodetails.InfoDetailsAddressModule;
import app.di.subcomponent.infodetails.InfoDetailsSubcomponent;
import app.di.subcomponent.infodetailsaddress.InfoDetailsAddressComponent;
import app.di.taskcontent.TaskContentActivityModule;
import app.di.subcomponent.taskcontent.TaskContentArgumentsFactory;
import app.di.subcomponent.taskcontent.TaskContentSubcomponent;
import app.di.chips.ChipsFactory;
import app.di.chips.TaskCreateModule;
import app.di.component.TaskCreateSubcomponent;
import app.domain.TaskInteractor;
import app.domain.TaskInteractorFactory;
import app.domain.TaskStatusInteractor;
import app.ui.info.details.address.InfoAddressFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import common.api.client.ApiClient;
import common.events.EventBus;
import common.network.http.HttpClient;
import common.network.http.HttpLogger;
import common.network.http.RequestFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.network.client.SyncClient;
import lt.telnolor.sync_abs.storage.SyncStorage;
import lt.telnolor.tasker.client.ui.task_content.TaskContentPresenter;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskMenuPresenter;
import lt.telnolor.tasker.core.analytics.tracking.AnalyticsTracker;
import lt.telnolor.tasker.core.application.ApplicationModel;
import lt.telnolor.tasker.core.auth2.AuthManager;
import lt.telnolor.tasker.core.clock.ClockService;
import lt.telnolor.tasker.core.database.LocalDatabase;
import lt.telnolor.tasker.core.di.barcodescanner.AndroidServiceFactory;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScanFactory;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerFactory;
import lt.telnolor.tasker.core.di.barcodescanner.BarcodeScannerModule;
import app.di.component.BarcodeScannerSubcomponent;
import lt.telnolor.tasker.core.di.barcodescanner.NfcFactory;
import lt.telnolor.tasker.core.di.barcodescanner.PlacesTabFactory;
import lt.telnolor.tasker.core.di.infolist.InfoListFactory;
import lt.telnolor.tasker.core.di.infolist.InfoListItemFactory;
import lt.telnolor.tasker.core.di.infolist.InfoListModule;
import app.di.component.InfoListSubcomponent;
import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di2.FeatureModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.events.dispatch.EventDispatcher;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.CoordinatesDao;
import lt.telnolor.tasker.core.repository.EquipmentModelRepository;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.repository.FileRepository;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.ObjectHistoryDao;
import lt.telnolor.tasker.core.repository.PlaceDao;
import lt.telnolor.tasker.core.repository.PlaceRecordDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.repository.TabConfigurationRepository;
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao;
import lt.telnolor.tasker.core.repository.TaskCustomValueDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskStatusDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.repository.UserTaskTimeDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.session.SessionManager;
import lt.telnolor.tasker.core.sync2.manager.SyncManager;
import lt.telnolor.tasker.core.sync2.scheduler.SyncScheduler;
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScanPresenter;
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScannerActivity;
import lt.telnolor.tasker.core.ui.barcodescanner.BarcodeScannerActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.base.BaseActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.commons.elements.chips.presenter.ChipsPresenter;
import lt.telnolor.tasker.core.ui.commons.validation.InputValidatorFactory;
import lt.telnolor.tasker.core.ui.info.details.InfoDetailsActivity;
import lt.telnolor.tasker.core.ui.info.details.files.InfoFilesFragment;
import lt.telnolor.tasker.core.ui.info.details.general.InfoGeneralFragment;
import lt.telnolor.tasker.core.ui.info.details.tasks.InfoTasksFragment;
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity;
import lt.telnolor.tasker.core.ui.info.list.InfoListActivity_MembersInjector;
import lt.telnolor.tasker.core.ui.info.list.presenter.InfoListPresenter;
import lt.telnolor.tasker.core.ui.task.TaskComponent;
import lt.telnolor.tasker.core.ui.task.TaskComponentFactory;
import lt.telnolor.tasker.core.ui.task.TaskComponentMembersInjector;
import lt.telnolor.tasker.core.ui.task.TaskCreateActivity;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner;
import lt.telnolor.tasker.core.ui.taskinfo.fragment.TaskInfoFragment;
import lt.telnolor.tasker.core.ui.taskinfo.fragment.TaskInfoFragment_MembersInjector;
import lt.telnolor.tasker.core.ui.taskinfo.fragment.TaskInfoPresenter;
import lt.telnolor.tasker.core.usecase.ProfileUseCase;
import lt.telnolor.tasker.core.usecase.ProfileUseCaseFactory;
import lt.telnolor.tasker.core.usecase.SyncUseCase;
import lt.telnolor.tasker.core.usecase.SyncUseCaseFactory;
import lt.telnolor.tasker.core.usecase.TaskCompletionUseCase;
import lt.telnolor.tasker.core.usecase.TaskPermissionUseCase;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.time.TimeFormatter;
import lt.telnolor.tasker.core.utils.time.TimeSource;

/**
 * Holds the app-wide providers that every subcomponent reads through its enclosing instance.
 * Subcomponents call get() on these fields, so any scoping is decided by how each provider was
 * built.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<UserTaskTimeDao> userTaskTimeDaoProvider;
  private Provider<Handler> handlerProvider;
  private Provider<WorkDao> workDaoProvider;
  private Provider<LocalDatabase> localDatabaseProvider;
  private Provider<CoordinatesDao> coordinatesDaoProvider;
  private Provider<PlaceRecordDao> placeRecordDaoProvider;
  private Provider<SyncClient> syncClientProvider;
  private Provider<InfoDetailsRepository> infoDetailsRepoProvider;
  private Provider<AttachmentRepository> attachmentRepositoryProvider;
  private Provider<SyncManager> syncManagerProvider;
  private Provider<ClockService> clockServiceProvider;
  private Provider<PlaceDao> placeDaoProvider;
  private Provider<ResponsiblePersonDao> responsiblePersonDaoProvider;
  private Provider<AuthManager> authProvider;
  private Provider<ObjectHistoryDao> objectHistoryDaoProvider;
  private Provider<SyncStorage> syncAbsProvider;
  private Provider<EquipmentModelRepository> equipmentModelRepositoryProvider;
  private Provider<ApplicationModel> applicationProvider;
  private Provider<AppSettings> settingsSingletonProvider;
  private Provider<SyncScheduler> syncScheduler;
  private Provider<LocationTracker> locationProvider;
  private Provider<TimeFormatter> timeFormatterProvider;
  private Provider<NoteDao> noteDaoProvider;
  private Provider<TaskRepository> taskRepoProvider;
  private Provider<AnalyticsTracker> analyticsProvider;
  private Provider<SessionManager> sessionProvider;
  private Provider<Application> application;
  private Provider<TaskCustomFieldDao> taskCustomFieldDaoProvider;
  private Provider<SharedPreferences> preferencesProvider;
  private Provider<TaskMateDao> taskMateDaoProvider;
  private Provider<HttpClient> httpClient;
  private Provider<EventBus> eventBusProvider;
  private Provider<CalendarRepository> calendarRepositoryProvider;
  private Provider<RequestFactory> requestProvider;
  private Provider<UserDao> userDaoProvider;
  private Provider<HttpLogger> loggerProvider;
  private Provider<TaskTypeDao> taskTypeDaoProvider;
  private Provider<ClientDao> clientDaoProvider;
  private Provider<ObjectDao> objectDaoProvider;
  private Provider<ApiClient> apiProvider;
  private Provider<FileRepository> fileRepositoryProvider;
  private Provider<RouteHistoryDao> routeHistoryDaoProvider;
  private Provider<TaskCustomValueDao> taskCustomValueDaoProvider;
  private Provider<EventDispatcher> eventDispatcherProvider;
  private Provider<TabConfigurationRepository> tabConfigurationRepositoryProvider;
  private Provider<EvaluationRepository> evaluationRepositoryProvider;
  private Provider<TimeSource> timeSourceProvider;
  private Provider<TaskStatusDao> taskStatusDaoProvider;
  /**
   * The module instances are final and held for the life of the component.
   */
  private final AppModule appModule;
  private final TaskSyncModule taskSyncModule;
  private final FeatureModule featureModule;
  private final NetworkModule networkModule;

  /**
   * Child graph for the info details screens. It reuses the parent's providers and keeps the
   * activity module it was created with.
   */
  private final class InfoDetailsSubcomponentImpl implements InfoDetailsSubcomponent {
    private final InfoDetailsActivityModule infoDetailsActivityModule;

    @Override
    public void inject(InfoFilesFragment fragment) {
      injectInfoFilesFragment(fragment);
    }

    @Override
    public void inject(InfoGeneralFragment fragment) {
      injectInfoGeneralFragment(fragment);
    }

    @Override
    public void inject(InfoTasksFragment fragment) {
      injectInfoTasksFragment(fragment);
    }

    @Override
    public void inject(InfoDetailsActivity activity) {
      injectInfoDetailsActivity(activity);
    }

    @Override
    public void inject(InfoAddressFragment fragment) {
      injectInfoAddressFragment(fragment);
    }

    @Override
    public InfoDetailsAddressComponent addressComponent(InfoDetailsAddressModule module) {
      // A null module fails here with NullPointerException, before any address component is built.
      Preconditions.checkNotNull(module);
      return new Info_details_addressComponentImpl(module);
    }

    private InfoDetailsSubcomponentImpl(InfoDetailsActivityModule infoDetailsActivityModuleParam) {
      this.infoDetailsActivityModule = infoDetailsActivityModuleParam;
    }

    private final class Info_details_addressComponentImpl implements InfoDetailsAddressComponent {
      private Info_details_addressComponentImpl(InfoDetailsAddressModule module) {
      }
    }
  }

  /**
   * Child graph for the info list screen. It is built around one InfoListModule.
   */
  private final class InfoListSubcomponentImpl implements InfoListSubcomponent {
    private final InfoListModule infoListModule;

    private InfoListPresenter<?> infoListPresenter() {
      // A new presenter is built on each call. Its repositories and DAOs come from the parent's
      // providers, which decide whether those objects are shared.
      return InfoListFactory.provideInfoList(infoListModule, sessionProvider.get(), apiProvider.get(),
          clientDaoProvider.get(), objectDaoProvider.get(), responsiblePersonDaoProvider.get(),
          taskTypeDaoProvider.get(), userDaoProvider.get(), clockServiceProvider.get(),
          objectHistoryDaoProvider.get(), infoDetailsRepoProvider.get(), equipmentModelRepositoryProvider.get(),
          taskMateDaoProvider.get());
    }

    /**
     * The same instance is returned so the call can be chained; callers are free to ignore the
     * result.
     */
    @CanIgnoreReturnValue
    private InfoListActivity injectInfoListActivity(InfoListActivity instance) {
      // These six base-activity fields are injected the same way for every activity in this
      // component.
      BaseActivity_MembersInjector.injectApi(instance, apiProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      BaseActivity_MembersInjector.injectSyncClient(instance, syncClientProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
      BaseActivity_MembersInjector.injectAppSettings(instance, settingsSingletonProvider.get());
      BaseActivity_MembersInjector.injectApplicationModel(instance, applicationProvider.get());
      // Subclass fields are set after the base-activity fields, so both are filled before inject()
      // returns.
      InfoListActivity_MembersInjector.injectPresenter(instance, infoListPresenter());
      InfoListActivity_MembersInjector.injectLocationTracker(instance, locationProvider.get());
      // The item factory comes straight from the module and does not go through a Provider.
      InfoListActivity_MembersInjector.injectItemFactory(instance,
          InfoListItemFactory.provideInfoListItem(infoListModule));
      return instance;
    }

    @Override
    public void inject(InfoListActivity activity) {
      injectInfoListActivity(activity);
    }

    private InfoListSubcomponentImpl(InfoListModule infoListModuleParam) {
      infoListModule = infoListModuleParam;
    }
  }

  /**
   * Child graph for the barcode scanner screen. The NFC starter, the scanner and the service all
   * come from its module.
   */
  private final class BarcodeScannerSubcomponentImpl implements BarcodeScannerSubcomponent {
    private final BarcodeScannerModule barcodeScannerModule;

    /**
     * Each presenter gets its own PlaceScanner, because placesTabScanner() builds a new one on
     * each call.
     */
    private BarcodeScanPresenter barcodeScanPresenter() {
      return BarcodeScanFactory.provideBarcodeScan(barcodeScannerModule, sessionProvider.get(), apiProvider.get(),
          placesTabScanner());
    }

    private PlaceScanner placesTabScanner() {
      return PlacesTabFactory.providePlacesTab(barcodeScannerModule, apiProvider.get(), placeDaoProvider.get(),
          placeRecordDaoProvider.get(), syncAbsProvider.get());
    }

    @CanIgnoreReturnValue
    private BarcodeScannerActivity injectBarcodeScannerActivity(BarcodeScannerActivity instance) {
      BaseActivity_MembersInjector.injectApi(instance, apiProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      BaseActivity_MembersInjector.injectSyncClient(instance, syncClientProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
      BaseActivity_MembersInjector.injectAppSettings(instance, settingsSingletonProvider.get());
      BaseActivity_MembersInjector.injectApplicationModel(instance, applicationProvider.get());
      // The NFC starter, scanner and service are taken from the module on each injection and are
      // not cached here.
      BarcodeScannerActivity_MembersInjector.injectNfcStarter(instance, NfcFactory.provideNfc(barcodeScannerModule));
      BarcodeScannerActivity_MembersInjector.injectPresenter(instance, barcodeScanPresenter());
      BarcodeScannerActivity_MembersInjector.injectScanner(instance,
          BarcodeScannerFactory.provideBarcodeScanner(barcodeScannerModule));
      BarcodeScannerActivity_MembersInjector.injectService(instance,
          AndroidServiceFactory.provideAndroidService(barcodeScannerModule));
      return instance;
    }

    @Override
    public void inject(BarcodeScannerActivity activity) {
      injectBarcodeScannerActivity(activity);
    }

    private BarcodeScannerSubcomponentImpl(BarcodeScannerModule barcodeScannerModuleParam) {
      barcodeScannerModule = barcodeScannerModuleParam;
    }
  }

  /**
   * Child graph for task creation. Unlike the other subcomponents, it keeps providers as fields so
   * that one TaskComponent can be shared.
   */
  private final class TaskCreateSubcomponentImpl implements TaskCreateSubcomponent {
    private Provider<SyncUseCase> syncUseCaseProvider;

    private Provider<ProfileUseCase> profileUseCaseProvider;

    private Provider<TaskInteractor> taskInteractorProvider;

    private Provider<TaskComponent> actionsProvider;

    private final TaskCreateModule taskCreateModule;

    private ChipsPresenter chipsPresenter() {
      // actionsProvider is the DoubleCheck-wrapped provider, so the presenter receives the same
      // TaskComponent that injectTaskCreateActivity places on the activity.
      return ChipsFactory.provideChips(taskCreateModule, syncAbsProvider.get(), actionsProvider.get());
    }

    // Wires the screen-scoped providers; the task component is kept single per subcomponent.
    private void initialize(TaskCreateModule taskCreateModuleParam) {
      // SyncUseCase and ProfileUseCase are not wrapped in DoubleCheck, so each get() on these
      // providers builds a fresh instance.
      syncUseCaseProvider = SyncUseCaseFactory.create(timeSourceProvider, taskStatusDaoProvider,
          taskCustomFieldDaoProvider, userTaskTimeDaoProvider, taskMateDaoProvider);
      profileUseCaseProvider = ProfileUseCaseFactory.create(timeSourceProvider, apiProvider, syncScheduler,
          eventDispatcherProvider, syncClientProvider);
      // The factories keep the provider references they are given at this point.
      // syncUseCaseProvider and profileUseCaseProvider must therefore be assigned above this line;
      // moving this call earlier would hand null providers to the interactor factory.
      taskInteractorProvider = TaskInteractorFactory.create(sessionProvider, syncAbsProvider, userDaoProvider,
          taskTypeDaoProvider, clientDaoProvider, objectDaoProvider, taskRepoProvider, fileRepositoryProvider,
          routeHistoryDaoProvider, calendarRepositoryProvider, taskCustomValueDaoProvider, taskMateDaoProvider,
          tabConfigurationRepositoryProvider, evaluationRepositoryProvider, syncUseCaseProvider, locationProvider,
          settingsSingletonProvider, profileUseCaseProvider, timeSourceProvider, applicationProvider);
      // DoubleCheck wraps the factory so the first get() builds one TaskComponent and every later
      // get() on this subcomponent returns that same object. Both the activity and the chips
      // presenter therefore share one instance. Dropping the wrapper would give each of them its
      // own copy.
      actionsProvider = DoubleCheck.provider(TaskComponentFactory.create(sessionProvider, syncAbsProvider,
          settingsSingletonProvider, locationProvider, clientDaoProvider, objectDaoProvider, taskTypeDaoProvider,
          taskRepoProvider, userDaoProvider, taskMateDaoProvider, tabConfigurationRepositoryProvider,
          evaluationRepositoryProvider, InputValidatorFactory.create(), taskInteractorProvider, apiProvider,
          profileUseCaseProvider));
    }

    @CanIgnoreReturnValue
    private TaskCreateActivity injectTaskCreateActivity(TaskCreateActivity instance) {
      BaseActivity_MembersInjector.injectApi(instance, apiProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      BaseActivity_MembersInjector.injectSyncClient(instance, syncClientProvider.get());
      BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
      BaseActivity_MembersInjector.injectAppSettings(instance, settingsSingletonProvider.get());
      BaseActivity_MembersInjector.injectApplicationModel(instance, applicationProvider.get());
      // This is the same scoped instance the chips presenter is built with; the two calls may run
      // in either order.
      TaskComponentMembersInjector.injectAction(instance, actionsProvider.get());
      TaskComponentMembersInjector.injectPresenter(instance, chipsPresenter());
      return instance;
    }

    @Override
    public void inject(TaskCreateActivity activity) {
      injectTaskCreateActivity(activity);
    }

    private TaskCreateSubcomponentImpl(TaskCreateModule taskCreateModuleParam) {
      taskCreateModule = taskCreateModuleParam;
      // The providers must exist before inject() is called, so they are wired in the constructor
      // rather than on first use.
      initialize(taskCreateModuleParam);
    }
  }

  /**
   * Nothing in this subcomponent is scoped. Every helper below builds new objects on each call, so
   * one injection can hold several separate instances of the same type.
   */
  private final class TaskContentSubcomponentImpl implements TaskContentSubcomponent {
    private final TaskContentActivityModule taskContentModule;

    private TaskInfoPresenter taskInfoPresenter() {
      return new TaskInfoPresenter(sessionProvider.get(), syncClientProvider.get(), syncAbsProvider.get(),
          userDaoProvider.get());
    }

    /**
     * profileUseCase() builds another ProfileUseCase here, separate from the one held by any
     * TaskInteractor.
     */
    private TaskCompletionUseCase taskCompletionUseCase() {
      return new TaskCompletionUseCase(taskRepoProvider.get(), infoDetailsRepoProvider.get(),
          attachmentRepositoryProvider.get(), sessionProvider.get(), profileUseCase());
    }

    /**
     * Unscoped, so callers never share a ProfileUseCase through this method.
     */
    private ProfileUseCase profileUseCase() {
      return new ProfileUseCase(timeSourceProvider.get(), apiProvider.get(), syncScheduler.get(),
          eventDispatcher(), syncClientProvider.get());
    }

    private TaskContentPresenter taskContentPresenter() {
      return new TaskContentPresenter(sessionProvider.get(), apiProvider.get(), taskRepoProvider.get(),
          taskTypeDaoProvider.get(), objectDaoProvider.get(), workDaoProvider.get(), dialogHelper(),
          taskInteractor(), settingsSingletonProvider.get(), authProvider.get(), taskPermissionUseCase());
    }

    /**
     * The completion use case built here is owned only by this interactor.
     */
    private TaskStatusInteractor taskStatusInteractor() {
      return new TaskStatusInteractor(apiProvider.get(), taskRepoProvider.get(), taskTypeDaoProvider.get(),
          workDaoProvider.get(), fileRepositoryProvider.get(), calendarRepositoryProvider.get(),
          noteDaoProvider.get(), coordinatesDaoProvider.get(), taskCustomValueDaoProvider.get(),
          routeHistoryDaoProvider.get(), placeRecordDaoProvider.get(), taskCompletionUseCase());
    }

    private SyncUseCase syncUseCase() {
      return new SyncUseCase(timeSourceProvider.get(), taskStatusDaoProvider.get(),
          taskCustomFieldDaoProvider.get(), userTaskTimeDaoProvider.get(), taskMateDaoProvider.get());
    }

    /**
     * This presenter's TaskInteractor is a different object from the one given to
     * TaskContentPresenter.
     */
    private TaskMenuPresenter taskMenuPresenter() {
      return new TaskMenuPresenter(sessionProvider.get(), taskInteractor(), syncAbsProvider.get(),
          taskStatusInteractor(), taskRepoProvider.get(), objectDaoProvider.get(), settingsSingletonProvider.get());
    }

    /**
     * A new SyncUseCase and a new ProfileUseCase are built for every TaskInteractor.
     * taskContentPresenter() and taskMenuPresenter() each get their own interactor, so they do not
     * share state through it.
     */
    private TaskInteractor taskInteractor() {
      return new TaskInteractor(sessionProvider.get(), syncAbsProvider.get(), userDaoProvider.get(),
          taskTypeDaoProvider.get(), clientDaoProvider.get(), objectDaoProvider.get(), taskRepoProvider.get(),
          fileRepositoryProvider.get(), routeHistoryDaoProvider.get(), calendarRepositoryProvider.get(),
          taskCustomValueDaoProvider.get(), taskMateDaoProvider.get(), tabConfigurationRepositoryProvider.get(),
          evaluationRepositoryProvider.get(), syncUseCase(), locationProvider.get(), settingsSingletonProvider.get(),
          profileUseCase(), timeSourceProvider.get(), applicationProvider.get());
    }

    private TaskPermissionUseCase taskPermissionUseCase() {
      return new TaskPermissionUseCase(taskRepoProvider.get(), objectDaoProvider.get(), sessionProvider.get());
    }

    @CanIgnoreReturnValue
    private TaskInfoFragment injectTaskInfoFragment(TaskInfoFragment fragment) {
      // The presenter is created fresh on each injection, so re-injecting a fragment replaces it
      // rather than reusing the old one.
      TaskInfoFragment_MembersInjector.injectPresenter(fragment, taskInfoPresenter());
      TaskInfoFragment_MembersInjector.injectLocationTracker(fragment, locationProvider.get());
      // The arguments come from the module this subcomponent was created with, so every fragment
      // injected here sees the same task arguments.
      TaskInfoFragment_MembersInjector.injectArguments(fragment,
          TaskContentArgumentsFactory.provideArguments(taskContentModule));
      TaskInfoFragment_MembersInjector.injectAnalytics(fragment, analyticsProvider.get());
      TaskInfoFragment_MembersInjector.injectAuthManager(fragment, authProvider.get());
      TaskInfoFragment_MembersInjector.injectApplicationModel(fragment, applicationProvider.get());
      TaskInfoFragment_MembersInjector.injectAppSettings(fragment, settingsSingletonProvider.get());
      return fragment;
    }
  }
}
