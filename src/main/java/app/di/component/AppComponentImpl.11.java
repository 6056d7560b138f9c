package app.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import app.di.sign.SignModule;
import app.di.subcomponent.sign.SignatureActivityInjector;
import app.di.subcomponent.summary.SessionDetailsModule;
import app.di.subcomponent.summary.SummaryActivityComponent;
import app.di.subcomponent.summary.SummaryActivityModule;
import app.di.subcomponent.summary.SummaryDetailsPresenterFactory;
import app.di.summary.SummaryFragmentComponent;
import app.di.summary.TaskSummaryActivityFactory;
import app.inject.summary.TaskSummaryPresenter;
import app.inject.data.DataRepository;
import app.inject.data.Session;
import app.inject.data.Storage;
import app.inject.data.repository.PreferencesStorage;
import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.TaskMaterialRepository;
import app.preferences.SharedPreferencesStorage;
import app.inject.usecase.TaskWorkflow;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;
import lt.telnolor.sync_abs.client.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.di2.AppModule;
import lt.telnolor.tasker.core.di2.ContextFactory;
import lt.telnolor.tasker.core.di2.InternetCheckerFactory;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.di.places.AndroidServiceProviderFactory;
import lt.telnolor.tasker.core.di.places.LocationTrackerFactory;
import lt.telnolor.tasker.core.di.places.ModelFactory;
import lt.telnolor.tasker.core.di.places.RouteComponent;
import lt.telnolor.tasker.core.di.places.RouteModule;
import lt.telnolor.tasker.core.i0.d.userinfo.UserInfoComponent;
import lt.telnolor.tasker.core.i0.d.userinfo.UserInfoModule;
import lt.telnolor.tasker.core.fcm.FcmRegistrar;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.models.route.RouteLegsProvider;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.CoordinatesDao;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.PlaceRecordRepository;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao;
import lt.telnolor.tasker.core.repository.TaskCustomValueDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskStatusDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.repository.UserTaskTimeDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.ui.route.RouteActivity;
import lt.telnolor.tasker.core.ui.route.RouteActivityInjector;
import lt.telnolor.tasker.core.ui.route.RoutePresenter;
import lt.telnolor.tasker.core.ui.sign.SignActivity;
import lt.telnolor.tasker.core.ui.sign.SignActivityMembersInjector;
import lt.telnolor.tasker.core.ui.sign.SignatureInteractor;
import lt.telnolor.tasker.core.ui.sign.TaskSignPresenter;
import lt.telnolor.tasker.core.ui.summary.SummaryRequester;
import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;
import lt.telnolor.tasker.core.ui.summary.presenters.SummaryDetailsPresenter;
import lt.telnolor.tasker.core.ui.summary.overview.SummaryOverviewFragment;
import lt.telnolor.tasker.core.ui.summary.presenters.TaskSummaryMembersInjector;
import lt.telnolor.tasker.core.ui.summary.dialog.SummaryPresenter;
import lt.telnolor.tasker.core.ui.summary.component.TaskSummaryActivityMembersInjector;
import lt.telnolor.tasker.core.ui.summary.fragment.SummaryFragment;
import lt.telnolor.tasker.core.ui.summary.overview.TaskSummaryNestedMembersInjector;
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivity;
import lt.telnolor.tasker.core.ui.userInfo.UserInfoActivityMembersInjector;
import lt.telnolor.tasker.core.ui.userInfo.UserInfoPresenter;
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher;
import lt.telnolor.tasker.core.usecase.TaskStatusRecorder;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/*
 * Application component with the nested subcomponents for the sign, summary,
 * route and user info screens, and the providers they share.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<UserTaskTimeDao> taskCollectorProvider;

  private Provider<ObjectMapper> objectMapper;

  private Provider<EventBus> syncClientProvider;

  private Provider<X509TrustManager> trustManager;

  private Provider<StringProvider> clockProvider2;

  private Provider<ResponsiblePersonDao> projectProvider;

  private Provider<AccountSession> authProvider2;

  private Provider<AuthProvider> syncAbsProvider;

  private Provider<MemoryStore> applicationProvider;

  private Provider<SettingsSingleton> settingsProvider;

  private Provider<FcmRegistrar> fcmProvider;

  private Provider<TaskerDeletableUploadTranslator> syncScheduler;

  private Provider<EventLogger> clipboardHelper;

  private Provider<ClientConfiguration> locationProvider;

  private Provider<PlaceRecordRepository> placeRecordRepositoryProvider;

  private Provider<MaterialSyncRepository> taskRepoProvider;

  private Provider<ActionLogger> analyticsProvider2;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<Application> application;

  private Provider<CoordinatesDao> dataMigrator;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<TaskMateDao> calendarProvider2;

  private Provider<Session> preferencesSessionProvider;

  private Provider<SharedPreferencesStorage> preferencesSharedPreferencesStorageProvider;

  private Provider<PreferencesStorage> preferencesStorageProvider;

  private Provider<TaskMaterialRepository> calendarSyncService;

  private Provider<Storage> dataStorageProvider;

  private Provider<UserDao> logProvider;

  private Provider<DataRepository> dataRepositoryProvider;

  private Provider<TaskTypeDao> sharedTaskStore;

  private Provider<ClientDao> categoryStore;

  private Provider<ObjectDao> historyStore;

  private Provider<Logger> apiProvider;

  private Provider<WorkDao> alarmProvider3;

  private Provider<EvaluationRepository> attachmentRepositoryProvider;

  private Provider<RouteHistoryDao> importStore;

  private Provider<TaskCustomFieldDao> pinStore;

  private Provider<TaskCustomValueDao> filterRepositoryProvider;

  private Provider<DelegatingLogger> clockProvider5;

  private Provider<TaskStatusDao> taskCreatorProvider;

  private final AppModule appModule;

  private final NetworkModule appModule3;

  private final TaskSyncModule networkModule;

  /**
   * Injector for the signature screen. The module argument is not kept, so every object here comes
   * from the enclosing component's providers or is built fresh per call.
   */
  private final class SignSubcomponent implements SignatureActivityInjector {

    private SignSubcomponent(SignModule module) {
    }

    @Override
    public void injectSignature(SignActivity signActivity) {
      injectSignActivity(signActivity);
    }

    /**
     * Fills the shared base-class fields first, then the screen controller. Each call builds a new
     * presenter graph, so two injected activities never share a presenter, interactor or workflow.
     */
    @CanIgnoreReturnValue
    private SignActivity injectSignActivity(SignActivity instance) {
      ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.setAnalytics(instance, settingsProvider.get());
      ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      SignActivityMembersInjector.injectController(instance, createSignViewModel());
      return instance;
    }

    /**
     * Builds a new interactor on every call, including a new TaskWorkflow of its own. It never
     * reuses the one passed to the presenter that holds it.
     */
    private SignatureInteractor createSignTaskPresenter() {
      return new SignatureInteractor(
              sessionProvider.get(),
              locationProvider.get(),
              projectProvider.get(),
              categoryStore.get(),
              clockProvider2.get(),
              createTaskUseCase(),
              taskRepoProvider.get(),
              InternetCheckerFactory.proxyProvideInternetChecker(appModule),
              authProvider2.get()
      );
    }

    /**
     * The presenter and the interactor passed as its last argument each get their own
     * TaskWorkflow, so one sign screen holds two separate workflow instances. Keep this in mind if
     * the workflow ever carries per-screen state.
     */
    private TaskSignPresenter createSignViewModel() {
      return new TaskSignPresenter(
              sessionProvider.get(),
              apiProvider.get(),
              locationProvider.get(),
              createTaskUseCase(),
              taskRepoProvider.get(),
              sharedTaskStore.get(),
              historyStore.get(),
              projectProvider.get(),
              createSignTaskPresenter()
      );
    }

    /**
     * A new workflow per call, with a new status recorder and sync publisher inside. The argument
     * order must match the TaskWorkflow constructor exactly, because several arguments share broad
     * roles and a swap may still compile where the types coincide.
     */
    private TaskWorkflow createTaskUseCase() {
      return new TaskWorkflow(
              sessionProvider.get(),
              syncAbsProvider.get(),
              logProvider.get(),
              sharedTaskStore.get(),
              categoryStore.get(),
              historyStore.get(),
              taskRepoProvider.get(),
              alarmProvider3.get(),
              attachmentRepositoryProvider.get(),
              calendarSyncService.get(),
              importStore.get(),
              calendarProvider2.get(),
              pinStore.get(),
              filterRepositoryProvider.get(),
              createRefreshUseCase(),
              locationProvider.get(),
              settingsProvider.get(),
              createSyncUseCase(),
              clockProvider5.get(),
              applicationProvider.get()
      );
    }

    /**
     * A new recorder per call; nothing here is cached between workflows.
     */
    private TaskStatusRecorder createRefreshUseCase() {
      return new TaskStatusRecorder(
              clockProvider5.get(),
              taskCreatorProvider.get(),
              dataMigrator.get(),
              taskCollectorProvider.get(),
              calendarProvider2.get()
      );
    }

    /**
     * A new publisher per call. It takes the enclosing component's task repository factory on each
     * construction.
     */
    private EntitySyncPublisher createSyncUseCase() {
      return new EntitySyncPublisher(
              clockProvider5.get(),
              apiProvider.get(),
              syncScheduler.get(),
              provideTaskRepositoryFactory(),
              syncClientProvider.get()
      );
    }
  }

  /**
   * Injector for the summary screen and its fragment and dialog. It keeps its module so the
   * activity can be looked up again for each injected child.
   */
  private final class SummarySubcomponent implements SummaryActivityComponent {
    private final SummaryActivityModule module;

    private SummarySubcomponent(SummaryActivityModule module) {
      this.module = module;
    }

    @Override
    public void injectSummaryActivity(TaskSummaryActivity activity) {
      injectTaskSummaryActivity(activity);
    }

    @Override
    public void injectSummaryJob(SummaryFragment object) {
      injectSummaryFragment(object);
    }

    @Override
    public void injectSummaryEvent(SummaryPresenter object) {
      injectSummaryDialog(object);
    }

    @CanIgnoreReturnValue
    private SummaryPresenter injectSummaryDialog(SummaryPresenter instance) {
      TaskSummaryActivityMembersInjector.injectActivity(instance, TaskSummaryActivityFactory.provideTaskSummaryActivity(module));
      return instance;
    }

    @CanIgnoreReturnValue
    private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
      TaskSummaryNestedMembersInjector.injectTaskInjector(instance, createSummaryPresenter());
      TaskSummaryNestedMembersInjector.injectActivity(instance, TaskSummaryActivityFactory.provideTaskSummaryActivity(module));
      return instance;
    }

    @CanIgnoreReturnValue
    private TaskSummaryActivity injectTaskSummaryActivity(TaskSummaryActivity instance) {
      ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.setAnalytics(instance, settingsProvider.get());
      ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      return instance;
    }

    /**
     * A new summary presenter per call. Its own workflow and the one inside its signature
     * interactor are separate instances, as on the sign screen.
     */
    private TaskSummaryPresenter createSummaryPresenter() {
      return new TaskSummaryPresenter(
              sessionProvider.get(),
              apiProvider.get(),
              createTaskUseCase(),
              taskRepoProvider.get(),
              alarmProvider3.get(),
              calendarSyncService.get(),
              importStore.get(),
              historyStore.get(),
              placeRecordRepositoryProvider.get(),
              attachmentRepositoryProvider.get(),
              settingsProvider.get(),
              createSummaryAdapter(),
              createSignTaskPresenter()
      );
    }

    /**
     * Same construction as the sign injector's workflow. Any change to the TaskWorkflow
     * constructor has to be made in both places.
     */
    private TaskWorkflow createTaskUseCase() {
      return new TaskWorkflow(
              sessionProvider.get(),
              syncAbsProvider.get(),
              logProvider.get(),
              sharedTaskStore.get(),
              categoryStore.get(),
              historyStore.get(),
              taskRepoProvider.get(),
              alarmProvider3.get(),
              attachmentRepositoryProvider.get(),
              calendarSyncService.get(),
              importStore.get(),
              calendarProvider2.get(),
              pinStore.get(),
              filterRepositoryProvider.get(),
              createRefreshUseCase(),
              locationProvider.get(),
              settingsProvider.get(),
              createSyncUseCase(),
              clockProvider5.get(),
              applicationProvider.get()
      );
    }

    private EntitySyncPublisher createSyncUseCase() {
      return new EntitySyncPublisher(
              clockProvider5.get(),
              apiProvider.get(),
              syncScheduler.get(),
              provideTaskRepositoryFactory(),
              syncClientProvider.get()
      );
    }

    /**
     * Same construction as the sign injector's recorder; keep the two in step.
     */
    private TaskStatusRecorder createRefreshUseCase() {
      return new TaskStatusRecorder(
              clockProvider5.get(),
              taskCreatorProvider.get(),
              dataMigrator.get(),
              taskCollectorProvider.get(),
              calendarProvider2.get()
      );
    }

    /**
     * Same construction as the sign injector's interactor; keep the two in step. It also builds
     * its own workflow.
     */
    private SignatureInteractor createSignTaskPresenter() {
      return new SignatureInteractor(
              sessionProvider.get(),
              locationProvider.get(),
              projectProvider.get(),
              categoryStore.get(),
              clockProvider2.get(),
              createTaskUseCase(),
              taskRepoProvider.get(),
              InternetCheckerFactory.proxyProvideInternetChecker(appModule),
              authProvider2.get()
      );
    }

    private SummaryRequester createSummaryAdapter() {
      return new SummaryRequester(
              apiProvider.get(),
              syncClientProvider.get(),
              syncScheduler.get()
      );
    }

    /**
     * Rejects a null module up front, so a missing module fails at creation rather than at first
     * injection.
     */
    @Override
    public SummaryFragmentComponent plusFragmentComponent(SessionDetailsModule module) {
      Preconditions.checkNotNull(module);
      return new SummaryDetailSubcomponent(module);
    }

    /**
     * Child of the summary injector. It reads the activity through the outer module and builds its
     * presenter from its own module, so both modules must be set.
     */
    private final class SummaryDetailSubcomponent implements SummaryFragmentComponent {
      private final SessionDetailsModule module;

      private SummaryDetailSubcomponent(SessionDetailsModule module) {
        this.module = module;
      }

      @Override
      public void injectSummaryFragment(SummaryOverviewFragment object) {
        injectDetailView(object);
      }

      @CanIgnoreReturnValue
      private SummaryOverviewFragment injectDetailView(SummaryOverviewFragment instance) {
        // The qualified outer reference is needed because this class has its own field named
        // module, which would otherwise shadow the summary module.
        TaskSummaryMembersInjector.injectActivity(instance, TaskSummaryActivityFactory.provideTaskSummaryActivity(SummarySubcomponent.this.module));
        TaskSummaryMembersInjector.injectTask(instance, createDetailPresenter());
        return instance;
      }

      /**
       * The session details module goes first; the rest are passed in the order the factory method
       * declares.
       */
      private SummaryDetailsPresenter createDetailPresenter() {
        return SummaryDetailsPresenterFactory.provideTaskSummary(module,apiProvider.get()
                , alarmProvider3.get(),
                calendarSyncService.get(),
                importStore.get(),
                sessionProvider.get(),
                settingsProvider.get(),
                clockProvider2.get());
      }
    }
  }

  /**
   * Injector for the route screen. It keeps its module because the route model, location tracker
   * and Android service are all taken from it.
   */
  private final class RouteSubcomponent implements RouteComponent {
    private final RouteModule module;

    private RouteSubcomponent(RouteModule module) {
      this.module = module;
    }

    @Override
    public void injectRoute(RouteActivity object) {
      injectRouteActivity(object);
    }

    @CanIgnoreReturnValue
    private RouteActivity injectRouteActivity(RouteActivity instance) {
      ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.setAnalytics(instance, settingsProvider.get());
      ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      RouteActivityInjector.injectRouteModel(instance, createRoutePresenter());
      return instance;
    }

    /**
     * The location source and legs provider are built just for this presenter and not shared with
     * any other screen.
     */
    private RoutePresenter createRoutePresenter() {
      return new RoutePresenter(
              apiProvider.get(),
              sessionProvider.get(),
              settingsProvider.get(),
              authProvider2.get(),
              createLocationService(),
              createRouteMapPresenter(),
              InternetCheckerFactory.proxyProvideInternetChecker(appModule),
              historyStore.get(),
              clockProvider2.get(),
              taskRepoProvider.get(),
              importStore.get()
      );
    }

    private RouteLegsProvider createRouteMapPresenter() {
      return ModelFactory.provideModel(module,
              apiProvider.get(),
              clipboardHelper.get()
      );
    }

    /**
     * The context comes from the app module and the Android service from the route module. Both
     * are passed as fresh lookups on each call.
     */
    private LocationSource createLocationService() {
      return LocationTrackerFactory.provideLocationTracker(module,
              apiProvider.get(),
              ContextFactory.provideContext(appModule),
              AndroidServiceProviderFactory.provideAndroidService(module),
              provideLocationTracker()
      );
    }
  }

  /**
   * Injector for the user info screen. The module argument is not kept; the presenter needs only
   * two of the shared providers.
   */
  private final class UserInfoSubcomponent implements UserInfoComponent {

    private UserInfoSubcomponent(UserInfoModule module) {
    }

    @Override
    public void injectUserInfo(UserInfoActivity object) {
      injectUserInfoActivity(object);
    }

    @CanIgnoreReturnValue
    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
      ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      ComponentBase_MembersInjector.setAnalytics(instance, settingsProvider.get());
      ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      UserInfoActivityMembersInjector.injectPresenter(instance, createUserInfoPresenter());
      return instance;
    }

    private UserInfoPresenter createUserInfoPresenter() {
      return new UserInfoPresenter(
              authProvider2.get(),
              sessionProvider.get()
      );
    }
  }
}
