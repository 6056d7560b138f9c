package lt.telnolor.tasker.core.activities;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.ClientRepository;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.history.TaskEditPresenter;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Dagger members injector for TaskActivity. It sets the shared activity fields, the base task
 * fields, then TaskActivity's own fields.
 */
public final class TaskActivityMembersInjector implements MembersInjector<TaskActivity> {
  /**
   * The provider order is shared by the fields, the constructor and create, and must be changed in
   * all three together.
   */
  private final Provider<EventLogger> settingsProvider;

  private final Provider<ClientConfiguration> contextProvider;

  private final Provider<ScreenLogger> eventBusProvider;

  private final Provider<DelegatingLogger> preferencesProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<TaskLogger> analyticsProvider;

  private final Provider<TaskTypeDao> taskTypeRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<Logger> navigatorProvider;

  private final Provider<Storage> tabProvider;

  private final Provider<TaskEditPresenter> taskEditPresenterProvider;

  public TaskActivityMembersInjector(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> analyticsProvider,
      Provider<TaskTypeDao> taskTypeRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<Logger> navigatorProvider,
      Provider<Storage> tabProvider,
      Provider<TaskEditPresenter> taskEditPresenterProvider) {
    // Assignments only; no dependency is created here.
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.taskTypeRepositoryProvider = taskTypeRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.tabProvider = tabProvider;
    this.taskEditPresenterProvider = taskEditPresenterProvider;
  }

  /**
   * The superclass helpers run first. taskRepositoryProvider and preferencesProvider are each
   * resolved more than once, and each result is a separate get().
   */
  @Override
  public void injectMembers(TaskActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, settingsProvider.get());
    ActivityMembersInjector.injectSettings(instance, contextProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, eventBusProvider.get());
    ActivityMembersInjector.injectLog(instance, preferencesProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, preferencesProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // taskRepositoryProvider is resolved again, for dataRepository. It is the same object as the
    // base task repository only if the binding is scoped.
    injectDataRepository(instance, taskRepositoryProvider.get());
    injectTaskTypeRepository(instance, taskTypeRepositoryProvider.get());
    injectClientRepository(instance, clientRepositoryProvider.get());
    injectLogger(instance, navigatorProvider.get());
    // This unqualified call resolves to TaskActivityMembersInjector.injectSettingsStore. It writes
    // settingsStore from preferencesProvider, which is resolved here a third time.
    injectSettingsStore(instance, preferencesProvider.get());
    injectDataStore(instance, tabProvider.get());
    injectPresenter(instance, taskEditPresenterProvider.get());
  }

  /**
   * Static factory whose parameters follow the constructor's order.
   */
  public static MembersInjector<TaskActivity> create(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> analyticsProvider,
      Provider<TaskTypeDao> taskTypeRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<Logger> navigatorProvider,
      Provider<Storage> tabProvider,
      Provider<TaskEditPresenter> taskEditPresenterProvider) {
    return new TaskActivityMembersInjector(settingsProvider, contextProvider, eventBusProvider, preferencesProvider, syncServiceProvider, authProvider, taskRepositoryProvider, analyticsProvider, taskTypeRepositoryProvider, clientRepositoryProvider, navigatorProvider, tabProvider, taskEditPresenterProvider);
  }

  public static void injectClientRepository(TaskActivity instance, ClientRepository clientRepository) {
    instance.clientRepository = clientRepository;
  }

  /**
   * Takes a DelegatingLogger and
   * writes settingsStore.
   */
  public static void injectSettingsStore(TaskActivity instance, DelegatingLogger settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectLogger(TaskActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPresenter(TaskActivity instance,
      TaskEditPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDataStore(TaskActivity instance, Storage dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Writes dataRepository directly; the field must be non-private and non-final.
   */
  public static void injectDataRepository(TaskActivity instance,
      MaterialBase dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectTaskTypeRepository(TaskActivity instance,
      TaskTypeDao taskTypeRepository) {
    instance.taskTypeRepository = taskTypeRepository;
  }
}
