package lt.telnolor.tasker.core.activities;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Dagger members injector for FinishActivity. It sets fields on an instance that something else
 * has already constructed, so it works with activities the platform creates. All providers are
 * held unresolved, and get() is called only when injectMembers runs.
 */
public final class FinishActivityMembersInjector implements MembersInjector<FinishActivity> {
  /**
   * Field order matches the constructor and create parameters. The injectMembers calls read these
   * fields by name, so renaming or reordering a parameter without updating injectMembers sends a
   * provider's value to a different target.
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

  private final Provider<ResponsiblePersonRepository> taskListProvider;

  private final Provider<TaskTypeDao> taskRepositoryProvider2;

  private final Provider<UserDao> tabHelperProvider;

  private final Provider<TaskSaver> storageProvider;

  private final Provider<SettingsSingleton> imageLoaderProvider;

  public FinishActivityMembersInjector(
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
      Provider<ResponsiblePersonRepository> taskListProvider,
      Provider<TaskTypeDao> taskRepositoryProvider2,
      Provider<UserDao> tabHelperProvider,
      Provider<TaskSaver> storageProvider,
      Provider<SettingsSingleton> imageLoaderProvider) {
    // Assignments only; no provider is resolved here. Building this injector therefore never
    // triggers creation of any dependency.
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
    this.taskListProvider = taskListProvider;
    this.taskRepositoryProvider2 = taskRepositoryProvider2;
    this.tabHelperProvider = tabHelperProvider;
    this.storageProvider = storageProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Superclass fields are filled first through ActivityMembersInjector and
   * BaseTaskActivityMembersInjector, then FinishActivity's own fields. Each get() is a separate
   * provider call, so an unscoped binding may hand out a different object on every call.
   */
  @Override
  public void injectMembers(FinishActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, settingsProvider.get());
    ActivityMembersInjector.injectSettings(instance, contextProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, eventBusProvider.get());
    // preferencesProvider is asked twice, once for injectLog and once for injectDelegatingLogger.
    // Unless its binding is scoped, the two fields may hold different DelegatingLogger objects.
    ActivityMembersInjector.injectLog(instance, preferencesProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, preferencesProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    // taskRepositoryProvider is resolved here and again at injectTaskEntityRepository below. The two fields
    // share an instance only if the binding is scoped.
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // From here on, FinishActivity's own fields are assigned through the static helpers declared
    // in this class.
    injectLogger(instance, navigatorProvider.get());
    injectSignatureRepository(instance, tabProvider.get());
    injectResponsiblePersonRepository(instance, taskListProvider.get());
    injectTaskTypeRepository(instance, taskRepositoryProvider2.get());
    injectTaskEntityRepository(instance, taskRepositoryProvider.get());
    injectMateRepository(instance, tabHelperProvider.get());
    injectTaskEventBus(instance, storageProvider.get());
    injectVatCalculator(instance, imageLoaderProvider.get());
  }

  /**
   * Static factory with the same parameter order as the constructor. Callers that pass providers
   * by position depend on this order.
   */
  public static MembersInjector<FinishActivity> create(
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
      Provider<ResponsiblePersonRepository> taskListProvider,
      Provider<TaskTypeDao> taskRepositoryProvider2,
      Provider<UserDao> tabHelperProvider,
      Provider<TaskSaver> storageProvider,
      Provider<SettingsSingleton> imageLoaderProvider) {
    return new FinishActivityMembersInjector(settingsProvider, contextProvider, eventBusProvider, preferencesProvider, syncServiceProvider, authProvider, taskRepositoryProvider, analyticsProvider, navigatorProvider, tabProvider, taskListProvider, taskRepositoryProvider2, tabHelperProvider, storageProvider, imageLoaderProvider);
  }

  /**
   * Each static inject method writes one field of the instance directly. That field must therefore
   * be visible from this package and must not be private or final.
   */
  public static void injectLogger(FinishActivity instance,
      Logger taskRepository2) {
    instance.logger = taskRepository2;
  }

  public static void injectSignatureRepository(FinishActivity instance,
      Storage signatureRepository) {
    instance.signatureRepository = signatureRepository;
  }

  public static void injectVatCalculator(FinishActivity instance, SettingsSingleton vatCalculator) {
    instance.vatCalculator = vatCalculator;
  }

  public static void injectResponsiblePersonRepository(FinishActivity instance,
      ResponsiblePersonRepository responsiblePersonRepository) {
    instance.responsiblePersonRepository = responsiblePersonRepository;
  }

  public static void injectTaskEventBus(FinishActivity instance, TaskSaver taskEventBus) {
    instance.taskEventBus = taskEventBus;
  }

  /**
   * Receives the MaterialBase that injectMembers also passes to
   * BaseTaskActivityMembersInjector.injectTaskRepository.
   */
  public static void injectTaskEntityRepository(FinishActivity instance,
      MaterialBase taskEntityRepository) {
    instance.taskEntityRepository = taskEntityRepository;
  }

  public static void injectTaskTypeRepository(FinishActivity instance, TaskTypeDao taskTypeRepository) {
    instance.taskTypeRepository = taskTypeRepository;
  }

  public static void injectMateRepository(FinishActivity instance, UserDao mateRepository) {
    instance.mateRepository = mateRepository;
  }
}
