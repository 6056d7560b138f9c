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

/**
 * Dagger members injector for TabsActivity. It sets the shared activity fields, the base task
 * fields, then TabsActivity's own fields.
 */
public final class TabsActivityMembersInjector implements MembersInjector<TabsActivity> {
  /**
   * The same provider order is used in the fields, the constructor and create. Editing one of them
   * alone misroutes a dependency.
   */
  private final Provider<EventLogger> settingsProvider;

  private final Provider<ClientConfiguration> contextProvider;

  private final Provider<ScreenLogger> eventBusProvider;

  private final Provider<DelegatingLogger> preferencesProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<TaskLogger> analyticsProvider;

  private final Provider<Logger> navigatorProvider;

  private final Provider<Storage> tabProvider;

  private final Provider<TabConfigurationDao> tabConfigRepositoryProvider;

  private final Provider<UserTaskTimeDao> taskTimeRepositoryProvider;

  private final Provider<WorkDao> entityRepositoryProvider;

  private final Provider<TaskSaver> taskEndUseCaseProvider;

  public TabsActivityMembersInjector(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> analyticsProvider,
      Provider<Logger> navigatorProvider,
      Provider<Storage> tabProvider,
      Provider<TabConfigurationDao> tabConfigRepositoryProvider,
      Provider<UserTaskTimeDao> taskTimeRepositoryProvider,
      Provider<WorkDao> entityRepositoryProvider,
      Provider<TaskSaver> taskEndUseCaseProvider) {
    // Only stores the providers; nothing is resolved at construction.
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.tabProvider = tabProvider;
    this.tabConfigRepositoryProvider = tabConfigRepositoryProvider;
    this.taskTimeRepositoryProvider = taskTimeRepositoryProvider;
    this.entityRepositoryProvider = entityRepositoryProvider;
    this.taskEndUseCaseProvider = taskEndUseCaseProvider;
  }

  /**
   * Several providers are resolved more than once: analyticsProvider, preferencesProvider and
   * authProvider. Each call is independent, so the target fields share an object only under a
   * scoped binding.
   */
  @Override
  public void injectMembers(TabsActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, settingsProvider.get());
    ActivityMembersInjector.injectSettings(instance, contextProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, eventBusProvider.get());
    ActivityMembersInjector.injectLog(instance, preferencesProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, preferencesProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // analyticsProvider is asked again, this time for resourceHelper.
    injectResourceHelper(instance, analyticsProvider.get());
    injectTaskSyncer(instance, navigatorProvider.get());
    // This calls TabsActivityMembersInjector.injectLogger. It writes logger from
    // preferencesProvider.
    injectLogger(instance, preferencesProvider.get());
    injectPreferences(instance, tabProvider.get());
    injectTabConfigRepository(instance, tabConfigRepositoryProvider.get());
    injectTaskTimeRepository(instance, taskTimeRepositoryProvider.get());
    injectEntityRepository(instance, entityRepositoryProvider.get());
    injectTaskEndUseCase(instance, taskEndUseCaseProvider.get());
    // This injectAuth is TabsActivity's own static helper. It writes authManager after the
    // superclass auth field was set at the start of the method.
    injectAuth(instance, authProvider.get());
  }

  /**
   * Static factory mirroring the constructor's parameter order.
   */
  public static MembersInjector<TabsActivity> create(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> analyticsProvider,
      Provider<Logger> navigatorProvider,
      Provider<Storage> tabProvider,
      Provider<TabConfigurationDao> tabConfigRepositoryProvider,
      Provider<UserTaskTimeDao> taskTimeRepositoryProvider,
      Provider<WorkDao> entityRepositoryProvider,
      Provider<TaskSaver> taskEndUseCaseProvider) {
    return new TabsActivityMembersInjector(settingsProvider, contextProvider, eventBusProvider, preferencesProvider, syncServiceProvider, authProvider, taskRepositoryProvider, analyticsProvider, navigatorProvider, tabProvider, tabConfigRepositoryProvider, taskTimeRepositoryProvider, entityRepositoryProvider, taskEndUseCaseProvider);
  }

  /**
   * Its name overlaps ActivityMembersInjector.injectAuth. Calls inside this class without a
   * qualifier resolve to this method.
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

  public static void injectResourceHelper(TabsActivity instance, TaskLogger resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public static void injectTaskTimeRepository(TabsActivity instance,
      UserTaskTimeDao taskTimeRepository) {
    instance.taskTimeRepository = taskTimeRepository;
  }

  public static void injectEntityRepository(TabsActivity instance,
      WorkDao entityRepository) {
    instance.entityRepository = entityRepository;
  }
}
