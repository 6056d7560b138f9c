package app.di.component;

import android.content.SharedPreferences;
import app.di.validators.ValidatorsModule;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.application.TaskerApplication;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.data.repository.TaskRequestDao;
import lt.telnolor.tasker.core.repository.TaskRequestFileDao;
import lt.telnolor.tasker.core.repository.UnassignedTaskDao;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di2.ConfigModule;
import lt.telnolor.tasker.core.di2.CoreModule;
import lt.telnolor.tasker.core.di2.EvaluationsModule;
import lt.telnolor.tasker.core.di2.FcmModule;
import lt.telnolor.tasker.core.di2.FcmModule2;
import lt.telnolor.tasker.core.di2.FeatureModule;
import lt.telnolor.tasker.core.di2.LoggingModule;
import lt.telnolor.tasker.core.di2.NetworkModule;
import lt.telnolor.tasker.core.di2.NotificationModule;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di2.TaskSyncModule;
import lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity;
import lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationActivity;
import lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormActivity;
import lt.telnolor.tasker.core.ui.pin.PinActivity;
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity;
import lt.telnolor.tasker.core.widgets.PlanAllTasksWidget;

// Hands injection targets to their member injectors; some targets need no injection.
// The nested classes are the screen subcomponents for app settings, task requests,
// unassigned tasks, the PIN, splash and evaluations.
public final class AppComponentImpl implements AppComponent {
  /**
   * Provider fields are filled during construction by initGraph and initProviders. Screens call
   * get() on them each time they inject, so whether two injections share an instance depends on
   * how each provider was built.
   */
  private Provider<lt.telnolor.tasker.core.auth2.AccountSession> authProvider2;

  private Provider<lt.telnolor.sync_abs.job.events.EventBus> syncClientProvider;

  private Provider<lt.telnolor.tasker.core.android.AnalyticsReporter> analyticsProvider;

  private Provider<lt.telnolor.tasker.core.sync2.NetworkProvider> sync2Service;

  private Provider<ResponsiblePersonDao> providesRepositoryProvider3;

  private Provider<lt.telnolor.tasker.core.auth2.DataCleaner> authProvider;

  private Provider<lt.telnolor.tasker.core.application.MemoryStore> applicationProvider;

  private Provider<lt.telnolor.tasker.core.utils.prefs.SettingsSingleton> settingsSingletonProvider;

  private Provider<lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator> syncScheduler;

  private Provider<lt.telnolor.tasker.core.config.ClientConfiguration> locationProvider;

  private Provider<lt.telnolor.tasker.core.utils.logging.ScreenLogger> logger2;

  private Provider<lt.telnolor.tasker.core.repository.EvaluationFormRepository> evaluationRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.repository.EvaluationNoteRepository> evaluationStoreProvider;

  private Provider<lt.telnolor.tasker.core.repository.ImageDao> evaluationTypeProvider;

  private Provider<lt.telnolor.tasker.core.repository.NoteDao> evaluationDaoProvider;

  private Provider<app.material.repository.MaterialSyncRepository> taskRepoProvider;

  private Provider<UserTaskTimeDao> userTaskTimeDaoProvider;

  private Provider<lt.telnolor.tasker.core.analytics.actions.ActionLogger> analyticsProvider2;

  private Provider<lt.telnolor.tasker.core.repository.EvaluationQuestionRepository> evaluationWriterProvider;

  private Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> sessionProvider;

  private Provider<UnassignedTaskDao> unassignedRepositoryProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<TaskRequestDao> requestPresenterProvider;

  private Provider<app.printer.PrinterStrings> requestProvider;

  private Provider<TaskRequestFileDao> requestRepositoryProvider;

  private Provider<common.Toaster> eventBusProvider;

  private Provider<app.printer.PrinterSettings> httpClient;

  private Provider<lt.telnolor.tasker.core.repository.ClientDao> categoryStore;

  private Provider<lt.telnolor.tasker.core.repository.ObjectDao> historyStore;

  private Provider<app.logging.Logger> apiProvider;

  private Provider<lt.telnolor.tasker.core.data.repository.EvaluationRepository> attachmentRepositoryProvider;

  private Provider<lt.telnolor.tasker.core.utils.logging.DelegatingLogger> delegatingLoggerProvider;

  /**
   * Only these six modules are kept after construction, because the subcomponents below still call
   * factory methods on them (for example provideContext and provideUnassignedSource on appModule).
   * Every other module is used only while the graph is wired.
   */
  private final lt.telnolor.tasker.core.di2.AppModule appModule;

  private final FeatureModule appModule2;

  private final ConfigModule evaluationsModule;

  private final NetworkModule appModule3;

  private final TaskSyncModule networkModule;

  private final ValidatorsModule activityModule;

  @Override
  public void injectListFieldBinder(lt.telnolor.tasker.core.forms.fields.ListFieldBinder binder) {
    injectListFieldBinder2(binder);
  }

  @Override
  public void injectTaskerApplication(TaskerApplication application) {
    injectTaskerApplication2(application);
  }

  @Override
  public void injectOptionsHolder(
      lt.telnolor.tasker.core.gcm.processors.QueryLogHandler optionsHolder) {
    injectQueryLogHandler(optionsHolder);
  }

  @Override
  public lt.telnolor.tasker.core.di.appsettings.AppSettingsComponent buildAppSettingsComponent(
      lt.telnolor.tasker.core.di.appsettings.AppSettingsModule module) {
    // Fails fast on a null module rather than building a subcomponent. AppSettingsInjector does
    // not keep or read the module, so this check is the only place a null is caught.
    Preconditions.checkNotNull(module);
    return new AppSettingsInjector(module);
  }

  @Override
  public void injectSyncJobService(lt.telnolor.tasker.core.services.SyncJobService service) {
    injectSyncJobService2(service);
  }

  @Override
  public void injectAlarmReceiver(lt.telnolor.tasker.core.receivers.AlarmReceiver receiver) {
    injectAlarmReceiver2(receiver);
  }

  @Override
  public void injectPlanAllTasksWidget(PlanAllTasksWidget widget) {
    injectPlanAllTasksWidget2(widget);
  }

  @Override
  public void injectTaskDetailsFragment(lt.telnolor.tasker.core.fragments.TaskDetailsFragment fragment) {
    injectTaskDetailsFragment2(fragment);
  }

  @Override
  public void injectLookupFieldView(lt.telnolor.tasker.core.lookup.LookupFieldView view) {
    injectLookupFieldView2(view);
  }

  @Override
  public void injectInputFieldBinder(lt.telnolor.tasker.core.forms.fields.InputFieldBinder binder) {
    injectInputFieldBinder2(binder);
  }

  @Override
  public void injectTaskUpdateHandler(lt.telnolor.tasker.core.gcm.processors.TaskUpdateHandler handler) {
    injectTaskUpdateHandler2(handler);
  }

  @Override
  public void injectChoiceFieldBinder(lt.telnolor.tasker.core.forms.fields.ChoiceFieldBinder binder) {
    injectChoiceFieldBinder2(binder);
  }

  /**
   * Private, so instances come only from inside this class. Parameter names do not match their
   * types (appModule3Param is a NetworkModule, networkModule3Param a TaskSyncModule), so match
   * arguments by type.
   */
  private AppComponentImpl(lt.telnolor.tasker.core.di2.AppModule appModuleParam,
      NetworkModule appModule3Param, CoreModule coreModuleParam, LoggingModule loggingModuleParam,
      lt.telnolor.tasker.core.di2.NetworkModule2 networkModuleParam,
      ConfigModule evaluationsModuleParam,
      lt.telnolor.tasker.core.di2.DaoModule detailsModuleParam, EvaluationsModule appModuleParam2,
      lt.telnolor.tasker.core.di.module.SyncModule configModuleParam,
      NotificationModule validationModuleParam,
      lt.telnolor.tasker.core.di2.RequestModule fileModuleParam, FcmModule objectModuleParam,
      lt.telnolor.tasker.core.di2.AuthModule evaluationsModule2Param,
      FeatureModule appModule2Param, lt.telnolor.tasker.core.di3.PrinterModule networkModule2Param,
      TaskSyncModule networkModule3Param, FcmModule2 objectModule2Param,
      RepositoryModule repositoryModuleParam,
      ValidatorsModule activityModuleParam) {
    // The retained module fields are assigned before the init calls run, so anything those calls
    // read through the fields is already set.
    this.appModule = appModuleParam;
    this.appModule2 = appModule2Param;
    this.evaluationsModule = evaluationsModuleParam;
    this.appModule3 = appModule3Param;
    this.networkModule = networkModule3Param;
    this.activityModule = activityModuleParam;
    // initGraph and initProviders get the same full module list. They run in this order once, and
    // every provider field must be set before any inject method or subcomponent calls get().
    initGraph(appModuleParam, appModule3Param, coreModuleParam, loggingModuleParam, networkModuleParam, evaluationsModuleParam, detailsModuleParam, appModuleParam2, configModuleParam, validationModuleParam, fileModuleParam, objectModuleParam, evaluationsModule2Param, appModule2Param, networkModule2Param, networkModule3Param, objectModule2Param, repositoryModuleParam, activityModuleParam);
    initProviders(appModuleParam, appModule3Param, coreModuleParam, loggingModuleParam, networkModuleParam, evaluationsModuleParam, detailsModuleParam, appModuleParam2, configModuleParam, validationModuleParam, fileModuleParam, objectModuleParam, evaluationsModule2Param, appModule2Param, networkModule2Param, networkModule3Param, objectModule2Param, repositoryModuleParam, activityModuleParam);
  }

  /**
   * This and the following empty overrides give these types an injection entry point that sets
   * nothing. Calling them is a no-op, so adding an injected member to one of these types also
   * needs a body here.
   */
  @Override
  public void injectDialogHelper(lt.telnolor.tasker.core.ui.dialogs.DialogHelper helper) {}

  @Override
  public void injectChipListAdapter(
      lt.telnolor.tasker.core.ui.commons.elements.chips.list.ChipListAdapter adapter) {}

  @Override
  public void injectNetworkProvider(lt.telnolor.tasker.core.sync2.NetworkProvider provider) {}

  @Override
  public void injectAppSettingsImpl(lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl settings) {}

  @Override
  public void injectSettingsManager(lt.telnolor.tasker.core.utils.prefs.SettingsManager manager) {}

  @Override
  public void injectDatabaseHelperProvider(
      lt.telnolor.tasker.core.database.DatabaseHelperProvider provider) {}

  @Override
  public void injectDataCleaner(lt.telnolor.tasker.core.auth2.DataCleaner cleaner) {}

  @Override
  public void injectObjectHistoryManager(
      lt.telnolor.tasker.core.objecthistory.ObjectHistoryManager manager) {}

  @Override
  public void injectFormManager(lt.telnolor.tasker.core.forms.FormManager manager) {}

  @Override
  public void injectNotificationHelper(
      lt.telnolor.tasker.core.notifications.NotificationHelper helper) {}

  @Override
  public void injectLocationTracker(lt.telnolor.tasker.core.location.tracking.LocationTracker tracker) {}

  @Override
  public void injectContentProvider(T2TasksContentProvider provider) {}

  @Override
  public void injectAccountSession(lt.telnolor.tasker.core.auth2.AccountSession session) {}

  @Override
  public void injectFieldModel(lt.telnolor.tasker.core.models.fields.FieldModel model) {}

  /**
   * Inner, non-static classes, so each subcomponent reads the outer component's providers directly
   * and shares its bindings.
   */
  private final class AppSettingsInjector implements lt.telnolor.tasker.core.di.appsettings.AppSettingsComponent {
    /**
     * Returns the same instance it was given, so callers may ignore the result; inject() does.
     */
    @CanIgnoreReturnValue
    private AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity instance) {
      // Every screen subcomponent repeats these six ComponentBase setters in this order before its
      // screen-specific members. A new ComponentBase member needs adding to each of them.
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setAnalytics(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      // A new presenter is built on every injection, so a recreated activity gets a fresh
      // presenter rather than a shared one.
      lt.telnolor.tasker.core.ui.appsettings.AppSettingsActivity_MembersInjector.injectPresenter(instance, createAppSettingsPresenter());
      return instance;
    }

    @Override
    public void inject(AppSettingsActivity activity) {
      injectAppSettingsActivity(activity);
    }

    /**
     * The module is accepted but not stored; this screen draws everything from the outer
     * component.
     */
    private AppSettingsInjector(
        lt.telnolor.tasker.core.di.appsettings.AppSettingsModule appSettingsModuleParam) {

    }
  }

  /**
   * The only subcomponent that keeps its module, because the NFC helper and the resource service
   * are built from it on each injection.
   */
  private final class TaskRequestInjector implements lt.telnolor.tasker.core.di.nfc.TaskRequestComponent {
    private final lt.telnolor.tasker.core.di.nfc.TaskRequestModule module;

    /**
     * Builds a new FileAddController on each call, using the outer appModule for its context.
     */
    private lt.telnolor.tasker.core.utils.files.FileAddController createFileManager() {
      return new lt.telnolor.tasker.core.utils.files.FileAddController(delegatingLoggerProvider.get(), apiProvider.get(), sessionProvider.get(), lt.telnolor.tasker.core.di.module.AppModule_ProvideContextFactory.provideContext(appModule), provideTaskRepositoryFactory());
    }

    private lt.telnolor.tasker.core.ui.request.TaskRequestPresenter createRequestPresenter() {
      // The presenter gets its own FileAddController from createFileManager(). That is a different
      // instance from the one the activity receives through injectFileStore.
      return new lt.telnolor.tasker.core.ui.request.TaskRequestPresenter(apiProvider.get(), delegatingLoggerProvider.get(), provideTaskRepositoryFactory(), syncScheduler.get(), categoryStore.get(), historyStore.get(), requestPresenterProvider.get(), requestRepositoryProvider.get(), sessionProvider.get(), lt.telnolor.tasker.core.di.nfc.ResourceServiceFactory.provideResourceService(module), createFileManager(), syncClientProvider.get());
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.request.TaskRequestActivity injectTaskRequestActivity(
        lt.telnolor.tasker.core.ui.request.TaskRequestActivity instance) {
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setAnalytics(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      // Every member here is created per injection. Only the values behind the outer providers may
      // be shared across screens.
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectNfcManager(instance, lt.telnolor.tasker.core.di.nfc.NfcHelperFactory.provideNfcHelper(module));
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectRequestModel(instance, createRequestPresenter());
      // A second createFileManager() call, so the activity and its presenter hold separate file
      // controllers.
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectFileStore(instance, createFileManager());
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectTaskStore(instance, createStatsProvider());
      lt.telnolor.tasker.core.ui.request.TaskRequestActivityInjector.injectPreferences(instance, provideTaskRepositoryFactory());
      return instance;
    }

    @Override
    public void inject(
        lt.telnolor.tasker.core.ui.request.TaskRequestActivity taskRequestActivity) {
      injectTaskRequestActivity(taskRequestActivity);
    }

    /**
     * Null is not checked here; a null module only fails later, when the NFC helper or resource
     * service is built from it.
     */
    private TaskRequestInjector(
        lt.telnolor.tasker.core.di.nfc.TaskRequestModule moduleParam) {
      this.module = moduleParam;
    }
  }

  private final class UnassignedTasksInjector implements lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksComponent {
    private lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksPresenter createUnassignedPresenter(
        ) {
      // The unassigned source comes from the outer appModule, which is why that module is retained
      // after construction.
      return new lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksPresenter(unassignedRepositoryProvider.get(), sessionProvider.get(), apiProvider.get(), lt.telnolor.tasker.core.di.module.ProvideUnassignedFactory.provideUnassignedSource(appModule));
    }

    @CanIgnoreReturnValue
    private UnassignedTasksActivity injectUnassignedTasksActivity(UnassignedTasksActivity instance) {
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setAnalytics(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivityMembersInjector.injectViewModel(instance, createUnassignedPresenter());
      // locationProvider holds a ClientConfiguration and goes into the task store member; the
      // field name does not match its type.
      lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivityMembersInjector.injectTaskStore(instance, locationProvider.get());
      return instance;
    }

    @Override
    public void inject(UnassignedTasksActivity activity) {
      injectUnassignedTasksActivity(activity);
    }

    /**
     * The module is accepted but not stored.
     */
    private UnassignedTasksInjector(
        lt.telnolor.tasker.core.i0.d.unassigned.UnassignedTasksModule reportModuleParam) {

    }
  }

  private final class PinInjector implements lt.telnolor.tasker.core.di.pin.PinComponent {
    @CanIgnoreReturnValue
    private PinActivity injectPinActivity(PinActivity instance) {
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setAnalytics(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      lt.telnolor.tasker.core.ui.pin.PinActivity_MembersInjector.setPresenter(instance, createPinController());
      return instance;
    }

    @Override
    public void injectPin(PinActivity activity) {
      injectPinActivity(activity);
    }

    /**
     * The module is accepted but not stored. The presenter comes from createPinController on the
     * outer component.
     */
    private PinInjector(lt.telnolor.tasker.core.di.pin.PinModule pinModuleParam) {

    }
  }

  private final class SplashInjector implements lt.telnolor.tasker.core.di.splash.SplashComponent {
    /**
     * Needs only the sync client and api logger; a new presenter is created per injection.
     */
    private lt.telnolor.tasker.core.ui.splash.SplashPresenter createSplashPresenter() {
      return new lt.telnolor.tasker.core.ui.splash.SplashPresenter(syncClientProvider.get(), apiProvider.get());
    }

    @CanIgnoreReturnValue
    private lt.telnolor.tasker.core.ui.splash.SplashActivity injectSplashActivity(
        lt.telnolor.tasker.core.ui.splash.SplashActivity instance) {
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setAnalytics(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      lt.telnolor.tasker.core.ui.splash.SplashActivityMembersInjector.injectPresenter(instance, createSplashPresenter());
      return instance;
    }

    @Override
    public void injectSplash(lt.telnolor.tasker.core.ui.splash.SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The module is accepted but not stored.
     */
    private SplashInjector(lt.telnolor.tasker.core.di.splash.SplashModule splashModuleParam) {

    }
  }

  private final class EvaluationsFormInjector implements lt.telnolor.tasker.core.di.evaluations.EvaluationsFormComponent {
    /**
     * A new interactor is built per presenter. It calls get() on each of its repository providers
     * independently of the presenter's own calls.
     */
    private app.common.tasker.core.usecase.EvaluationsInteractor createEvaluationsRepository() {
      return new app.common.tasker.core.usecase.EvaluationsInteractor(attachmentRepositoryProvider.get(), evaluationStoreProvider.get(), evaluationDaoProvider.get(), evaluationTypeProvider.get());
    }

    private lt.telnolor.tasker.core.ui.evaluations.form.EvaluationFormPresenter createEvaluationsPresenter(
        ) {
      // attachmentRepositoryProvider.get() is called both here and inside
      // createEvaluationsRepository(). The presenter and its interactor share one repository only
      // if that provider returns the same instance each time.
      return new lt.telnolor.tasker.core.ui.evaluations.form.EvaluationFormPresenter(apiProvider.get(), sessionProvider.get(), attachmentRepositoryProvider.get(), createEvaluationsRepository());
    }

    @CanIgnoreReturnValue
    private EvaluationsFormActivity injectEvaluationsFormActivity(
        EvaluationsFormActivity instance) {
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setAnalytics(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      lt.telnolor.tasker.core.ui.evaluations.form.EvaluationsFormActivity_MembersInjector.setPresenter(instance, createEvaluationsPresenter());
      return instance;
    }

    @Override
    public void inject(EvaluationsFormActivity activity) {
      injectEvaluationsFormActivity(activity);
    }

    /**
     * The module is accepted but not stored.
     */
    private EvaluationsFormInjector(
        lt.telnolor.tasker.core.di.evaluations.EvaluationsFormModule formModuleParam) {

    }
  }

  private final class AddEvaluationInjector implements lt.telnolor.tasker.core.di.evaluations.AddEvaluationComponent {
    private lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationPresenter createAddEvaluationPresenter(
        ) {
      // Argument order follows the presenter's constructor. Several providers carry names
      // unrelated to their types (sessionProvider is a SchedulerProvider, taskRepoProvider a
      // MaterialSyncRepository), so reorder by type, not by name.
      return new lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationPresenter(sessionProvider.get(), attachmentRepositoryProvider.get(), evaluationWriterProvider.get(), evaluationRepositoryProvider.get(), apiProvider.get(), taskRepoProvider.get());
    }

    @CanIgnoreReturnValue
    private AddEvaluationActivity injectAddEvaluationActivity(AddEvaluationActivity instance) {
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApi(instance, apiProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setRepository(instance, analyticsProvider2.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSync(instance, syncClientProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setSettings(instance, sessionProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setAnalytics(instance, settingsSingletonProvider.get());
      lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
      lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationActivityMembersInjector.injectPresenter(instance, createAddEvaluationPresenter());
      return instance;
    }

    @Override
    public void inject(AddEvaluationActivity activity) {
      injectAddEvaluationActivity(activity);
    }

    /**
     * The module is accepted but not stored.
     */
    private AddEvaluationInjector(
        lt.telnolor.tasker.core.di.evaluations.AddEvaluationModule evaluationModuleParam) {

    }
  }
}
