/*
 * Fills the injected fields of a NewWorkDialog for Dagger from twelve providers captured once.
 * injectMembers first writes the six BaseDialogFragment fields through its static injectors, then
 * writes eight NewWorkDialog fields through this class's setters. Because two providers each feed
 * two fields, one injection makes fourteen get() calls on twelve providers. With a binding that
 * returns a new object per get(), each pair of fields can therefore end up holding different
 * objects.
 */
package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.StandartizedWorkDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects the fields of NewWorkDialog, both those declared in BaseDialogFragment and those of
 * NewWorkDialog itself, from twelve providers held for the injector's lifetime.
 */
public final class NewWorkDialogMembersInjector implements MembersInjector<NewWorkDialog> {
  /**
   * Its EventLogger is used only for the base injectAnalytics call.
   */
  private final Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> eventLoggerProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<SettingsSingleton> settingsSingletonProvider;

  /**
   * Its TaskLogger ends up in activityLogger.
   */
  private final Provider<TaskLogger> taskLoggerProvider;

  /**
   * Supplies the StandartizedWorkDao stored in standardWorkRepository.
   */
  private final Provider<StandartizedWorkDao> repositoryProvider;

  private final Provider<WorkDao> workDaoProvider;

  /**
   * Supplies the UserDao stored in userRepository.
   */
  private final Provider<lt.telnolor.tasker.core.dao.UserDao> userDaoProvider;

  private final Provider<AccountSession> sessionProvider;

  /**
   * Supplies the ClientConfiguration stored as validationSettings.
   */
  private final Provider<ClientConfiguration> clientConfigurationProvider;

  /**
   * Each provider is stored as given and is only queried inside injectMembers, so every injection
   * calls get() again.
   */
  public NewWorkDialogMembersInjector(Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> eventLoggerProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<StandartizedWorkDao> repositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<lt.telnolor.tasker.core.dao.UserDao> userDaoProvider,
      Provider<AccountSession> sessionProvider,
      Provider<ClientConfiguration> clientConfigurationProvider) {
    // These are plain assignments; no get() is called here.
    this.eventLoggerProvider = eventLoggerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.taskLoggerProvider = taskLoggerProvider;
    this.repositoryProvider = repositoryProvider;
    this.workDaoProvider = workDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.sessionProvider = sessionProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
  }

  /**
   * Static factory that takes the same providers in the same order as the constructor; the order
   * matters because several parameters share a type family.
   */
  public static MembersInjector<NewWorkDialog> create(
      Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> eventLoggerProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<TaskLogger> taskLoggerProvider,
      Provider<StandartizedWorkDao> repositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<lt.telnolor.tasker.core.dao.UserDao> userDaoProvider,
      Provider<AccountSession> sessionProvider,
      Provider<ClientConfiguration> clientConfigurationProvider) {
    // Each parameter carries its own type argument, so the compiler rejects a swapped pair of
    // providers.
    return new NewWorkDialogMembersInjector(eventLoggerProvider, taskRepositoryProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider, taskLoggerProvider, repositoryProvider, workDaoProvider, userDaoProvider, sessionProvider, clientConfigurationProvider);
  }

  /**
   * The static setters write straight to NewWorkDialog fields, so those fields must stay visible
   * from this package.
   */
  public static void setSession(NewWorkDialog instance, AccountSession session) {
    // The session is stored in authSession without a null check.
    instance.authSession = session;
  }

  public static void setValidationSettings(NewWorkDialog instance,
      ClientConfiguration clientConfiguration) {
    // The ClientConfiguration is stored under the field name validationSettings.
    instance.validationSettings = clientConfiguration;
  }

  public static void setLogger(NewWorkDialog instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setTaskSettings(NewWorkDialog instance, SettingsSingleton settings) {
    // This is the same SettingsSingleton type that the base injectOtherHelper receives, and it is
    // read from the same provider.
    instance.taskSettings = settings;
  }

  public static void setStandardWorkRepository(NewWorkDialog instance,
      StandartizedWorkDao repository) {
    instance.standardWorkRepository = repository;
  }

  public static void setActivityLogger(NewWorkDialog instance, TaskLogger taskLogger) {
    instance.activityLogger = taskLogger;
  }

  public static void setUserRepository(NewWorkDialog instance,
      lt.telnolor.tasker.core.dao.UserDao userDao) {
    instance.userRepository = userDao;
  }

  public static void setWorkRepository(NewWorkDialog instance,
      WorkDao workDao) {
    instance.workRepository = workDao;
  }

  /**
   * Base-class fields are set first, then the subclass fields, each from a fresh get() call.
   */
  @Override
  public void injectMembers(NewWorkDialog instance) {
    // Each line writes one field. If a get() throws, the fields already written keep their values
    // and the rest stay unset for this instance.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    // loggerProvider is queried here and again for setLogger, so one injection calls its get()
    // twice.
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    // settingsSingletonProvider is also read again for setTaskSettings, so the same provider feeds two fields.
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
    // taskLoggerProvider feeds the field set by setActivityLogger; the setter name does not match the
    // provider name.
    setActivityLogger(instance, taskLoggerProvider.get());
    // This is the second get() on loggerProvider. Unless that binding is scoped, this logger may
    // be a different object from the one handed to injectPrefs.
    setLogger(instance, loggerProvider.get());
    setStandardWorkRepository(instance, repositoryProvider.get());
    setWorkRepository(instance, workDaoProvider.get());
    setUserRepository(instance, userDaoProvider.get());
    setSession(instance, sessionProvider.get());
    setValidationSettings(instance, clientConfigurationProvider.get());
    // This is the last write of the injection and the second get() on settingsSingletonProvider.
    // taskSettings and the base other-helper field share one object only if the provider returns
    // the same instance both times.
    setTaskSettings(instance, settingsSingletonProvider.get());
  }
}
