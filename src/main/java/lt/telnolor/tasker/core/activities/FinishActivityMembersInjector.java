/*
 * Fills the dependency fields of a FinishActivity from fifteen providers. The constructor, or
 * create, only stores the providers. Nothing is resolved until injectMembers, which calls get() on
 * each provider and hands the result to a static setter. The shared activity setters in
 * ActivityMembersInjector run first, then the two BaseTaskActivityMembersInjector setters, then
 * this class's own. Two providers are read twice, so one injectMembers call makes seventeen get()
 * calls. Each static setter assigns exactly one field and can also be called on its own, without
 * any provider.
 */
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

public final class FinishActivityMembersInjector implements MembersInjector<FinishActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  /**
   * Feeds two fields: the task repository set through
   * BaseTaskActivityMembersInjector.injectTaskRepository, and taskEntityRepository.
   */
  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<TaskLogger> taskLoggerProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The Storage from this provider goes into signatureRepository.
   */
  private final Provider<Storage> tabProvider;

  private final Provider<ResponsiblePersonRepository> responsiblePersonRepositoryProvider;

  /**
   * Typed TaskTypeDao, not MaterialBase. Its value goes only into taskTypeRepository.
   */
  private final Provider<TaskTypeDao> taskRepositoryProvider2;

  private final Provider<UserDao> userDaoProvider;

  /**
   * The TaskSaver from this provider is stored in taskEventBus.
   */
  private final Provider<TaskSaver> taskSaverProvider;

  /**
   * The SettingsSingleton from this provider is stored in vatCalculator.
   */
  private final Provider<SettingsSingleton> settingsSingletonProvider;

  /**
   * All fifteen provider types are distinct, so passing arguments in the wrong order fails to
   * compile rather than crossing fields. No provider is null-checked here; a null one fails only
   * when injectMembers calls get() on it.
   */
  public FinishActivityMembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<Storage> tabProvider,
      Provider<ResponsiblePersonRepository> responsiblePersonRepositoryProvider,
      Provider<TaskTypeDao> taskRepositoryProvider2,
      Provider<UserDao> userDaoProvider,
      Provider<TaskSaver> taskSaverProvider,
      Provider<SettingsSingleton> settingsSingletonProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.taskLoggerProvider = taskLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.tabProvider = tabProvider;
    this.responsiblePersonRepositoryProvider = responsiblePersonRepositoryProvider;
    this.taskRepositoryProvider2 = taskRepositoryProvider2;
    this.userDaoProvider = userDaoProvider;
    this.taskSaverProvider = taskSaverProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
  }

  @Override
  public void injectMembers(FinishActivity instance) {
    // The get() calls run in the order written. A provider that builds its object on first use
    // therefore builds it at this point in the sequence. The setters do no null check, so a null
    // from get() is stored as is.
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    // delegatingLoggerProvider is asked twice, once for injectLog and once for injectDelegatingLogger.
    // Unless its binding is scoped, the two fields may hold different DelegatingLogger objects.
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    // taskRepositoryProvider is resolved here and again at injectTaskEntityRepository below. The two fields
    // share an instance only if the binding is scoped.
    BaseTaskActivityMembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseTaskActivityMembersInjector.injectAnalytics(instance, taskLoggerProvider.get());
    // From here on, the unqualified calls go to this class's own static setters, which write
    // fields declared on FinishActivity.
    injectLogger(instance, loggerProvider.get());
    injectSignatureRepository(instance, tabProvider.get());
    injectResponsiblePersonRepository(instance, responsiblePersonRepositoryProvider.get());
    injectTaskTypeRepository(instance, taskRepositoryProvider2.get());
    injectTaskEntityRepository(instance, taskRepositoryProvider.get());
    injectMateRepository(instance, userDaoProvider.get());
    injectTaskEventBus(instance, taskSaverProvider.get());
    injectVatCalculator(instance, settingsSingletonProvider.get());
  }

  /**
   * Forwards the same fifteen providers, in the same order, to the constructor and returns the
   * result as the MembersInjector interface.
   */
  public static MembersInjector<FinishActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<Storage> tabProvider,
      Provider<ResponsiblePersonRepository> responsiblePersonRepositoryProvider,
      Provider<TaskTypeDao> taskRepositoryProvider2,
      Provider<UserDao> userDaoProvider,
      Provider<TaskSaver> taskSaverProvider,
      Provider<SettingsSingleton> settingsSingletonProvider) {
    return new FinishActivityMembersInjector(eventLoggerProvider, clientConfigurationProvider, screenLoggerProvider, delegatingLoggerProvider, syncServiceProvider, authProvider, taskRepositoryProvider, taskLoggerProvider, loggerProvider, tabProvider, responsiblePersonRepositoryProvider, taskRepositoryProvider2, userDaoProvider, taskSaverProvider, settingsSingletonProvider);
  }

  /**
   * This setter and the ones below assign a field directly from another class, so each target
   * field on FinishActivity must be visible within the package.
   */
  public static void injectLogger(FinishActivity instance,
      Logger logger) {
    instance.logger = logger;
  }

  /**
   * Stores a Storage in signatureRepository; this is the value tabProvider supplies.
   */
  public static void injectSignatureRepository(FinishActivity instance,
      Storage signatureRepository) {
    instance.signatureRepository = signatureRepository;
  }

  /**
   * Stores a SettingsSingleton in vatCalculator, with no transformation.
   */
  public static void injectVatCalculator(FinishActivity instance, SettingsSingleton vatCalculator) {
    instance.vatCalculator = vatCalculator;
  }

  public static void injectResponsiblePersonRepository(FinishActivity instance,
      ResponsiblePersonRepository responsiblePersonRepository) {
    instance.responsiblePersonRepository = responsiblePersonRepository;
  }

  /**
   * Stores a TaskSaver in taskEventBus.
   */
  public static void injectTaskEventBus(FinishActivity instance, TaskSaver taskEventBus) {
    instance.taskEventBus = taskEventBus;
  }

  public static void injectTaskEntityRepository(FinishActivity instance,
      MaterialBase taskEntityRepository) {
    instance.taskEntityRepository = taskEntityRepository;
  }

  public static void injectTaskTypeRepository(FinishActivity instance, TaskTypeDao taskTypeRepository) {
    instance.taskTypeRepository = taskTypeRepository;
  }

  /**
   * Stores the UserDao from userDaoProvider in mateRepository.
   */
  public static void injectMateRepository(FinishActivity instance, UserDao mateRepository) {
    instance.mateRepository = mateRepository;
  }
}
