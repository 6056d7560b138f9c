/*
 * Supplies TaskUseCase to Dagger and builds it directly with new from twenty dependencies. The
 * twenty Providers are stored once in the constructor. Each get() calls every one of them in field
 * order and passes the results to the static newInstance, the single place where the TaskUseCase
 * constructor is invoked. No null check is applied, since new cannot return null. No instance is
 * cached, so every get() yields a separate TaskUseCase, and create mirrors the constructor for
 * callers that prefer a static method.
 */
package app.inject.usecase;

import app.material.repository.MaterialSyncRepository;
import app.material.repository.TaskMaterialRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.RouteHistoryDao;
import lt.telnolor.tasker.core.repository.TaskCustomFieldDao;
import lt.telnolor.tasker.core.repository.TaskCustomValueDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher;
import lt.telnolor.tasker.core.usecase.TaskStatusRecorder;
import app.tasker.inject.domain.usecase.TaskUseCase;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a new TaskUseCase from twenty dependencies each time get() is called.
 */
public final class TaskUseCase_Factory implements Factory<TaskUseCase> {
  /**
   * This comes first in every list and is named schedulerProvider while holding a Provider of
   * SchedulerProvider, so get() unwraps one level and the use case receives the SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * It holds a Provider of AuthProvider under the name authProvider, and authProvider.get() yields
   * the AuthProvider passed as the second argument.
   */
  private final Provider<AuthProvider> authProvider;

  /**
   * UserDao is third, directly after the auth provider, and like every field here it is read only
   * when get() runs.
   */
  private final Provider<UserDao> userDaoProvider;

  /**
   * TaskTypeDao is imported here, while TaskTabsValidatorFactory in the same package writes it
   * with its full package name.
   */
  private final Provider<TaskTypeDao> taskTypeDaoProvider;

  /**
   * ClientDao and ObjectDao are the fifth and sixth arguments, right before
   * materialSyncRepositoryProvider.
   */
  private final Provider<ClientDao> clientDaoProvider;

  private final Provider<ObjectDao> objectDaoProvider;

  /**
   * MaterialSyncRepository and TaskMaterialRepository come from app.material.repository, and the
   * other data access types come from the core repository package.
   */
  private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;

  private final Provider<WorkDao> workDaoProvider;

  /**
   * This is the ninth argument, and although TaskTabsValidatorFactory also takes an
   * EvaluationRepository, each factory asks its own provider.
   */
  private final Provider<EvaluationRepository> evaluationRepositoryProvider;

  /**
   * This is the tenth argument, separated from MaterialSyncRepository by workDao and
   * evaluationRepository, and both material types are passed to the use case.
   */
  private final Provider<TaskMaterialRepository> taskMaterialRepositoryProvider;

  /**
   * This is the eleventh of twenty, and its position must match in the constructor, create,
   * newInstance and get.
   */
  private final Provider<RouteHistoryDao> routeHistoryDaoProvider;

  /**
   * This is the twelfth argument, followed by the custom field DAO, the custom value DAO and the
   * status recorder.
   */
  private final Provider<TaskMateDao> taskMateDaoProvider;

  /**
   * TaskCustomFieldDao and TaskCustomValueDao sit side by side as the thirteenth and fourteenth
   * arguments, and because their types differ, the compiler catches a swap.
   */
  private final Provider<TaskCustomFieldDao> taskCustomFieldDaoProvider;

  private final Provider<TaskCustomValueDao> taskCustomValueDaoProvider;

  /**
   * TaskStatusRecorder comes ready-made from its provider, and this factory does not build it.
   */
  private final Provider<TaskStatusRecorder> taskStatusRecorderProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  /**
   * It is named settingsProvider and passed to TaskUseCase as the settings argument, the
   * seventeenth.
   */
  private final Provider<SettingsSingleton> settingsProvider;

  /**
   * EntitySyncPublisher is the eighteenth argument, and this provider decides whether the use case
   * shares one publisher with other objects.
   */
  private final Provider<EntitySyncPublisher> entitySyncPublisherProvider;

  /**
   * This use case receives a DelegatingLogger, not the app.logging.Logger type that
   * TaskTabsValidatorFactory passes to its validator.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * This is the last parameter everywhere and the last provider called in get(), so it is asked
   * for only if the other nineteen succeed.
   */
  private final Provider<MemoryStore> memoryStoreProvider;

  /**
   * Only keeps the twenty dependencies. None of them is read until get() is called.
   */
  public TaskUseCase_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<AuthProvider> authProvider, Provider<UserDao> userDaoProvider,
      Provider<TaskTypeDao> taskTypeDaoProvider, Provider<ClientDao> clientDaoProvider,
      Provider<ObjectDao> objectDaoProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<EvaluationRepository> evaluationRepositoryProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<TaskMateDao> taskMateDaoProvider,
      Provider<TaskCustomFieldDao> taskCustomFieldDaoProvider,
      Provider<TaskCustomValueDao> taskCustomValueDaoProvider,
      Provider<TaskStatusRecorder> taskStatusRecorderProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<EntitySyncPublisher> entitySyncPublisherProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<MemoryStore> memoryStoreProvider) {
    // These are plain field assignments with no null checks, so a null provider shows up only as a
    // NullPointerException on the first get().
    this.schedulerProvider = schedulerProvider;
    this.authProvider = authProvider;
    this.userDaoProvider = userDaoProvider;
    this.taskTypeDaoProvider = taskTypeDaoProvider;
    this.clientDaoProvider = clientDaoProvider;
    this.objectDaoProvider = objectDaoProvider;
    this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;
    this.workDaoProvider = workDaoProvider;
    this.evaluationRepositoryProvider = evaluationRepositoryProvider;
    this.taskMaterialRepositoryProvider = taskMaterialRepositoryProvider;
    this.routeHistoryDaoProvider = routeHistoryDaoProvider;
    this.taskMateDaoProvider = taskMateDaoProvider;
    this.taskCustomFieldDaoProvider = taskCustomFieldDaoProvider;
    this.taskCustomValueDaoProvider = taskCustomValueDaoProvider;
    this.taskStatusRecorderProvider = taskStatusRecorderProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.settingsProvider = settingsProvider;
    this.entitySyncPublisherProvider = entitySyncPublisherProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    // All fields are final and nothing else is stored, so get() can be called repeatedly with no
    // further setup.
    this.memoryStoreProvider = memoryStoreProvider;
  }

  /**
   * Static entry point that only forwards to the constructor. With twenty parameters, it is easier
   * to keep this list in the constructor's order than to check each call by eye.
   */
  public static TaskUseCase_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<AuthProvider> authProvider, Provider<UserDao> userDaoProvider,
      Provider<TaskTypeDao> taskTypeDaoProvider, Provider<ClientDao> clientDaoProvider,
      Provider<ObjectDao> objectDaoProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<WorkDao> workDaoProvider,
      Provider<EvaluationRepository> evaluationRepositoryProvider,
      Provider<TaskMaterialRepository> taskMaterialRepositoryProvider,
      Provider<RouteHistoryDao> routeHistoryDaoProvider,
      Provider<TaskMateDao> taskMateDaoProvider,
      Provider<TaskCustomFieldDao> taskCustomFieldDaoProvider,
      Provider<TaskCustomValueDao> taskCustomValueDaoProvider,
      Provider<TaskStatusRecorder> taskStatusRecorderProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<EntitySyncPublisher> entitySyncPublisherProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<MemoryStore> memoryStoreProvider) {
    // Forwards the twenty providers without wrapping them, so any caching comes only from the
    // providers passed in.
    return new TaskUseCase_Factory(schedulerProvider, authProvider, userDaoProvider, taskTypeDaoProvider, clientDaoProvider, objectDaoProvider, materialSyncRepositoryProvider, workDaoProvider, evaluationRepositoryProvider, taskMaterialRepositoryProvider, routeHistoryDaoProvider, taskMateDaoProvider, taskCustomFieldDaoProvider, taskCustomValueDaoProvider, taskStatusRecorderProvider, clientConfigurationProvider, settingsProvider, entitySyncPublisherProvider, delegatingLoggerProvider, memoryStoreProvider);
  }

  /**
   * Builds a workflow from values already resolved. get() also goes through here, so the
   * TaskUseCase constructor is called only from this method in this file.
   */
  public static TaskUseCase newInstance(SchedulerProvider schedulerProvider,
      AuthProvider authProvider, UserDao userDao, TaskTypeDao taskTypeDao, ClientDao clientDao,
      ObjectDao objectDao, MaterialSyncRepository materialSyncRepository, WorkDao workDao,
      EvaluationRepository evaluationRepository,
      TaskMaterialRepository taskMaterialRepository, RouteHistoryDao routeHistoryDao,
      TaskMateDao taskMateDao, TaskCustomFieldDao taskCustomFieldDao,
      TaskCustomValueDao taskCustomValueDao, TaskStatusRecorder taskStatusRecorder,
      ClientConfiguration clientConfiguration, SettingsSingleton settings,
      EntitySyncPublisher entitySyncPublisher, DelegatingLogger delegatingLogger,
      MemoryStore memoryStore) {
    // The argument order follows the TaskUseCase constructor. Adding a parameter means touching
    // the field list, the constructor, create, this method and get.
    return new TaskUseCase(schedulerProvider, authProvider, userDao, taskTypeDao, clientDao, objectDao, materialSyncRepository, workDao, evaluationRepository, taskMaterialRepository, routeHistoryDao, taskMateDao, taskCustomFieldDao, taskCustomValueDao, taskStatusRecorder, clientConfiguration, settings, entitySyncPublisher, delegatingLogger, memoryStore);
  }

  /**
   * Each call reads all twenty dependencies, in field order, and returns a new workflow.
   */
  @Override
  public TaskUseCase get() {
    // The dependencies are read one after another before the workflow is built. If any get()
    // throws, no workflow is created.
    return newInstance(schedulerProvider.get(), authProvider.get(), userDaoProvider.get(), taskTypeDaoProvider.get(), clientDaoProvider.get(), objectDaoProvider.get(), materialSyncRepositoryProvider.get(), workDaoProvider.get(), evaluationRepositoryProvider.get(), taskMaterialRepositoryProvider.get(), routeHistoryDaoProvider.get(), taskMateDaoProvider.get(), taskCustomFieldDaoProvider.get(), taskCustomValueDaoProvider.get(), taskStatusRecorderProvider.get(), clientConfigurationProvider.get(), settingsProvider.get(), entitySyncPublisherProvider.get(), delegatingLoggerProvider.get(), memoryStoreProvider.get());
  }
}
