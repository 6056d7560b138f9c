/*
 * Fills a TaskActivity's fields from thirteen providers. The shared ActivityMembersInjector and
 * BaseTaskActivityMembersInjector setters run first, then seven setters of this class, ending with
 * the presenter. delegatingLoggerProvider is read three times and taskRepositoryProvider twice, so
 * one injection makes sixteen get() calls. Each setter is one field assignment with no null check.
 */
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

public final class TaskActivityMembersInjector implements MembersInjector<TaskActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  /**
   * Feeds both the base task repository, through
   * BaseTaskActivityMembersInjector.injectTaskRepository, and dataRepository.
   */
  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<TaskLogger> taskLoggerProvider;

  private final Provider<TaskTypeDao> taskTypeRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  /**
   * Its Logger goes into logger through this class's own injectLogger.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Its Storage goes into dataStore.
   */
  private final Provider<Storage> storageProvider;

  private final Provider<TaskEditPresenter> taskEditPresenterProvider;

  /**
   * The thirteen provider types are distinct, so a wrong argument order fails to compile.
   * Providers are only stored here.
   */
  public TaskActivityMembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<TaskTypeDao> taskTypeRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider,
      Provider<TaskEditPresenter> taskEditPresenterProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.taskLoggerProvider = taskLoggerProvider;
    this.taskTypeRepositoryProvider = taskTypeRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
    this.taskEditPresenterProvider = taskEditPresenterProvider;
  }

  /**
   * The superclass helpers run first. taskRepositoryProvider and delegatingLoggerProvider are each
   * resolved more than once, and each result is a separate get().
   */
  @Override
  public void injectMembers(TaskActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    // dataRepository receives the second MaterialBase requested in this injection.
    injectDataRepository(instance, taskRepositoryProvider.get());
    injectTaskTypeRepository(instance, taskTypeRepositoryProvider.get());
    injectClientRepository(instance, clientRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    // This unqualified call resolves to TaskActivityMembersInjector.injectSettingsStore. It writes
    // settingsStore from delegatingLoggerProvider, which is resolved here a third time.
    injectSettingsStore(instance, delegatingLoggerProvider.get());
    injectDataStore(instance, storageProvider.get());
    // The presenter is assigned last, so every other field has been written before it is set.
    injectPresenter(instance, taskEditPresenterProvider.get());
  }

  /**
   * Forwards the thirteen providers, in order, to the constructor.
   */
  public static MembersInjector<TaskActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<TaskTypeDao> taskTypeRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider,
      Provider<TaskEditPresenter> taskEditPresenterProvider) {
    return new TaskActivityMembersInjector(eventLoggerProvider, clientConfigurationProvider, screenLoggerProvider, delegatingLoggerProvider, syncServiceProvider, authProvider, taskRepositoryProvider, taskLoggerProvider, taskTypeRepositoryProvider, clientRepositoryProvider, loggerProvider, storageProvider, taskEditPresenterProvider);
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

  /**
   * logger is typed Logger; the DelegatingLogger goes to settingsStore instead.
   */
  public static void injectLogger(TaskActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPresenter(TaskActivity instance,
      TaskEditPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * dataStore is typed Storage.
   */
  public static void injectDataStore(TaskActivity instance, Storage dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * dataRepository is typed MaterialBase, the same type as the base task repository.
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
