/*
 * Fills a TabsActivity's fields from fourteen providers. The shared ActivityMembersInjector
 * setters run first, then the BaseTaskActivityMembersInjector setters, then this class's own.
 * delegatingLoggerProvider is read three times, and taskLoggerProvider and authProvider twice
 * each. One injection therefore makes eighteen get() calls. Several fields receive objects whose
 * type does not match their name, so the setter signatures, not the field names, show what each
 * one holds.
 */
package lt.telnolor.tasker.core.activities;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.TabConfigurationDao;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

public final class TabsActivityMembersInjector implements MembersInjector<TabsActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<TaskLogger> taskLoggerProvider;

  /**
   * Its Logger is written to taskSyncer, not to logger; logger receives a DelegatingLogger
   * instead.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Its Storage goes into the preferences field.
   */
  private final Provider<Storage> storageProvider;

  private final Provider<TabConfigurationDao> tabConfigRepositoryProvider;

  private final Provider<UserTaskTimeDao> taskTimeRepositoryProvider;

  /**
   * Its WorkDao goes into entityRepository.
   */
  private final Provider<WorkDao> workDaoProvider;

  /**
   * Its TaskSaver goes into taskEndUseCase.
   */
  private final Provider<TaskSaver> taskEndUseCaseProvider;

  /**
   * The fourteen provider types are distinct, so a wrong argument order fails to compile. Nothing
   * is resolved until injectMembers.
   */
  public TabsActivityMembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider,
      Provider<TabConfigurationDao> tabConfigRepositoryProvider,
      Provider<UserTaskTimeDao> taskTimeRepositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<TaskSaver> taskEndUseCaseProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.taskLoggerProvider = taskLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
    this.tabConfigRepositoryProvider = tabConfigRepositoryProvider;
    this.taskTimeRepositoryProvider = taskTimeRepositoryProvider;
    this.workDaoProvider = workDaoProvider;
    this.taskEndUseCaseProvider = taskEndUseCaseProvider;
  }

  /**
   * Several providers are resolved more than once: taskLoggerProvider, delegatingLoggerProvider and
   * authProvider. Each call is independent, so the target fields share an object only under a
   * scoped binding.
   */
  @Override
  public void injectMembers(TabsActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    // taskLoggerProvider is asked again, this time for resourceHelper.
    injectResourceHelper(instance, taskLoggerProvider.get());
    // taskSyncer is filled from loggerProvider, the only use of that provider.
    injectTaskSyncer(instance, loggerProvider.get());
    // This calls TabsActivityMembersInjector.injectLogger. It writes logger from
    // delegatingLoggerProvider.
    injectLogger(instance, delegatingLoggerProvider.get());
    injectPreferences(instance, storageProvider.get());
    injectTabConfigRepository(instance, tabConfigRepositoryProvider.get());
    injectTaskTimeRepository(instance, taskTimeRepositoryProvider.get());
    injectEntityRepository(instance, workDaoProvider.get());
    injectTaskEndUseCase(instance, taskEndUseCaseProvider.get());
    // The unqualified call resolves to this class's injectAuth and writes authManager. It uses a
    // second authProvider.get(), separate from the one passed to
    // ActivityMembersInjector.injectAuth earlier.
    injectAuth(instance, authProvider.get());
  }

  /**
   * Forwards the fourteen providers unchanged to the constructor.
   */
  public static MembersInjector<TabsActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<Storage> storageProvider,
      Provider<TabConfigurationDao> tabConfigRepositoryProvider,
      Provider<UserTaskTimeDao> taskTimeRepositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<TaskSaver> taskEndUseCaseProvider) {
    return new TabsActivityMembersInjector(eventLoggerProvider, clientConfigurationProvider, screenLoggerProvider, delegatingLoggerProvider, syncServiceProvider, authProvider, taskRepositoryProvider, taskLoggerProvider, loggerProvider, storageProvider, tabConfigRepositoryProvider, taskTimeRepositoryProvider, workDaoProvider, taskEndUseCaseProvider);
  }

  /**
   * Writes authManager, a field of TabsActivity; the name injectAuth is shared with
   * ActivityMembersInjector, but the target field is not.
   */
  public static void injectAuth(TabsActivity instance, AccountSession authManager) {
    instance.authManager = authManager;
  }

  /**
   * Writes the logger field of TabsActivity, not the
   * superclass settings field.
   */
  public static void injectLogger(TabsActivity instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  /**
   * taskSyncer is typed Logger.
   */
  public static void injectTaskSyncer(TabsActivity instance, Logger taskSyncer) {
    instance.taskSyncer = taskSyncer;
  }

  public static void injectPreferences(TabsActivity instance, Storage preferences) {
    instance.preferences = preferences;
  }

  public static void injectTabConfigRepository(TabsActivity instance,
      TabConfigurationDao tabConfigRepository) {
    instance.tabConfigRepository = tabConfigRepository;
  }

  public static void injectTaskEndUseCase(TabsActivity instance, TaskSaver taskEndUseCase) {
    instance.taskEndUseCase = taskEndUseCase;
  }

  /**
   * resourceHelper is typed TaskLogger and gets the second taskLoggerProvider.get() of an
   * injection.
   */
  public static void injectResourceHelper(TabsActivity instance, TaskLogger resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public static void injectTaskTimeRepository(TabsActivity instance,
      UserTaskTimeDao taskTimeRepository) {
    instance.taskTimeRepository = taskTimeRepository;
  }

  /**
   * entityRepository is typed WorkDao.
   */
  public static void injectEntityRepository(TabsActivity instance,
      WorkDao entityRepository) {
    instance.entityRepository = entityRepository;
  }
}
