/*
 * Dagger factory that builds TaskEditPresenter from nine providers, one per constructor parameter.
 * get pulls one value from each provider on every call and passes them to newInstance. newInstance
 * calls the constructor directly, so each get returns a new presenter. The static create and
 * newInstance methods let callers build the factory or the presenter without an existing factory
 * instance. In every method the argument order matches the constructor: delegating logger, task
 * logger, settings, repository, task type DAO, session, configuration, saver, user DAO.
 */
package lt.telnolor.tasker.core.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class TaskEditPresenterFactory implements Factory<TaskEditPresenter> {
  /**
   * Each provider field feeds the matching constructor parameter of TaskEditPresenter.
   */
  private final Provider<DelegatingLogger> logHelperProvider;

  private final Provider<TaskLogger> taskLoggerProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<TaskTypeDao> taskTypeDaoProvider;

  private final Provider<AccountSession> accountSessionProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<TaskSaver> taskSaverProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Providers are stored unresolved; nothing is read from them until get runs.
   */
  public TaskEditPresenterFactory(Provider<DelegatingLogger> logHelperProvider,
      Provider<TaskLogger> taskLoggerProvider, Provider<SettingsSingleton> settingsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskTypeDao> taskTypeDaoProvider, Provider<AccountSession> accountSessionProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<TaskSaver> taskSaverProvider, Provider<UserDao> userDaoProvider) {
    this.logHelperProvider = logHelperProvider;
    this.taskLoggerProvider = taskLoggerProvider;
    this.settingsProvider = settingsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.taskTypeDaoProvider = taskTypeDaoProvider;
    this.accountSessionProvider = accountSessionProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.taskSaverProvider = taskSaverProvider;
    this.userDaoProvider = userDaoProvider;
  }

  /**
   * Same as the constructor, offered as a static method so callers can obtain the factory without
   * calling new.
   */
  public static TaskEditPresenterFactory create(
      Provider<DelegatingLogger> logHelperProvider, Provider<TaskLogger> taskLoggerProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<TaskTypeDao> taskTypeDaoProvider, Provider<AccountSession> accountSessionProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<TaskSaver> taskSaverProvider, Provider<UserDao> userDaoProvider) {
    return new TaskEditPresenterFactory(logHelperProvider, taskLoggerProvider, settingsProvider, taskRepositoryProvider, taskTypeDaoProvider, accountSessionProvider, clientConfigurationProvider, taskSaverProvider, userDaoProvider);
  }

  /**
   * Builds a presenter directly from already resolved values, with no providers involved.
   */
  public static TaskEditPresenter newInstance(DelegatingLogger logHelper,
      TaskLogger taskLogger, SettingsSingleton settings, MaterialBase taskRepository,
      TaskTypeDao taskTypeDao, AccountSession accountSession,
      ClientConfiguration clientConfiguration, TaskSaver taskSaver, UserDao userDao) {
    return new TaskEditPresenter(logHelper, taskLogger, settings, taskRepository, taskTypeDao, accountSession, clientConfiguration, taskSaver, userDao);
  }

  /**
   * Providers are read in constructor order on each call; whether they hand back shared or new
   * objects depends on how each provider is bound.
   */
  @Override
  public TaskEditPresenter get() {
    return newInstance(logHelperProvider.get(), taskLoggerProvider.get(), settingsProvider.get(), taskRepositoryProvider.get(), taskTypeDaoProvider.get(), accountSessionProvider.get(), clientConfigurationProvider.get(), taskSaverProvider.get(), userDaoProvider.get());
  }
}
