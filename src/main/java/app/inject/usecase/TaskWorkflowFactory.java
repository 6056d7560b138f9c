package app.inject.usecase;

import app.material.repository.MaterialSyncRepository;
import app.material.repository.TaskMaterialRepository;
import g.l.g_2;
import app.annotations.c;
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
import lt.telnolor.tasker.core.usecase.ImageUseCase;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds a new TaskWorkflow from twenty dependencies each time get() is called.
 */
public final class TaskWorkflowFactory implements g_2<TaskWorkflow> {
  private final c<SchedulerProvider> schedulerProvider;

  private final c<AuthProvider> authProvider;

  private final c<UserDao> userDaoProvider;

  private final c<TaskTypeDao> taskTypeDaoProvider;

  private final c<ClientDao> clientDaoProvider;

  private final c<ObjectDao> objectDaoProvider;

  private final c<MaterialSyncRepository> materialSyncRepositoryProvider;

  private final c<WorkDao> workDaoProvider;

  private final c<EvaluationRepository> evaluationRepositoryProvider;

  private final c<TaskMaterialRepository> taskMaterialRepositoryProvider;

  private final c<RouteHistoryDao> routeHistoryDaoProvider;

  private final c<TaskMateDao> taskMateDaoProvider;

  private final c<TaskCustomFieldDao> taskCustomFieldDaoProvider;

  private final c<TaskCustomValueDao> taskCustomValueDaoProvider;

  private final c<ImageUseCase> imageUseCaseProvider;

  private final c<ClientConfiguration> clientConfigurationProvider;

  private final c<SettingsSingleton> settingsProvider;

  private final c<EntitySyncPublisher> entitySyncPublisherProvider;

  private final c<DelegatingLogger> delegatingLoggerProvider;

  private final c<MemoryStore> memoryStoreProvider;

  /**
   * Only keeps the twenty dependencies. None of them is read until get() is called.
   */
  public TaskWorkflowFactory(c<SchedulerProvider> schedulerProvider,
      c<AuthProvider> authProvider, c<UserDao> userDaoProvider,
      c<TaskTypeDao> taskTypeDaoProvider, c<ClientDao> clientDaoProvider,
      c<ObjectDao> objectDaoProvider,
      c<MaterialSyncRepository> materialSyncRepositoryProvider,
      c<WorkDao> workDaoProvider,
      c<EvaluationRepository> evaluationRepositoryProvider,
      c<TaskMaterialRepository> taskMaterialRepositoryProvider,
      c<RouteHistoryDao> routeHistoryDaoProvider,
      c<TaskMateDao> taskMateDaoProvider,
      c<TaskCustomFieldDao> taskCustomFieldDaoProvider,
      c<TaskCustomValueDao> taskCustomValueDaoProvider,
      c<ImageUseCase> imageUseCaseProvider,
      c<ClientConfiguration> clientConfigurationProvider,
      c<SettingsSingleton> settingsProvider,
      c<EntitySyncPublisher> entitySyncPublisherProvider,
      c<DelegatingLogger> delegatingLoggerProvider,
      c<MemoryStore> memoryStoreProvider) {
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
    this.imageUseCaseProvider = imageUseCaseProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.settingsProvider = settingsProvider;
    this.entitySyncPublisherProvider = entitySyncPublisherProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.memoryStoreProvider = memoryStoreProvider;
  }

  /**
   * Static entry point that only forwards to the constructor. With twenty parameters, it is easier
   * to keep this list in the constructor's order than to check each call by eye.
   */
  public static TaskWorkflowFactory create(c<SchedulerProvider> schedulerProvider,
      c<AuthProvider> authProvider, c<UserDao> userDaoProvider,
      c<TaskTypeDao> taskTypeDaoProvider, c<ClientDao> clientDaoProvider,
      c<ObjectDao> objectDaoProvider,
      c<MaterialSyncRepository> materialSyncRepositoryProvider,
      c<WorkDao> workDaoProvider,
      c<EvaluationRepository> evaluationRepositoryProvider,
      c<TaskMaterialRepository> taskMaterialRepositoryProvider,
      c<RouteHistoryDao> routeHistoryDaoProvider,
      c<TaskMateDao> taskMateDaoProvider,
      c<TaskCustomFieldDao> taskCustomFieldDaoProvider,
      c<TaskCustomValueDao> taskCustomValueDaoProvider,
      c<ImageUseCase> imageUseCaseProvider,
      c<ClientConfiguration> clientConfigurationProvider,
      c<SettingsSingleton> settingsProvider,
      c<EntitySyncPublisher> entitySyncPublisherProvider,
      c<DelegatingLogger> delegatingLoggerProvider,
      c<MemoryStore> memoryStoreProvider) {
    return new TaskWorkflowFactory(schedulerProvider, authProvider, userDaoProvider, taskTypeDaoProvider, clientDaoProvider, objectDaoProvider, materialSyncRepositoryProvider, workDaoProvider, evaluationRepositoryProvider, taskMaterialRepositoryProvider, routeHistoryDaoProvider, taskMateDaoProvider, taskCustomFieldDaoProvider, taskCustomValueDaoProvider, imageUseCaseProvider, clientConfigurationProvider, settingsProvider, entitySyncPublisherProvider, delegatingLoggerProvider, memoryStoreProvider);
  }

  /**
   * Builds a workflow from values already resolved. get() also goes through here, so the
   * TaskWorkflow constructor is called only from this method in this file.
   */
  public static TaskWorkflow newInstance(SchedulerProvider schedulerProvider,
      AuthProvider authProvider, UserDao userDao, TaskTypeDao taskTypeDao, ClientDao clientDao,
      ObjectDao objectDao, MaterialSyncRepository materialSyncRepository, WorkDao workDao,
      EvaluationRepository evaluationRepository,
      TaskMaterialRepository taskMaterialRepository, RouteHistoryDao routeHistoryDao,
      TaskMateDao taskMateDao, TaskCustomFieldDao taskCustomFieldDao,
      TaskCustomValueDao taskCustomValueDao, ImageUseCase imageUseCase,
      ClientConfiguration clientConfiguration, SettingsSingleton settings,
      EntitySyncPublisher entitySyncPublisher, DelegatingLogger delegatingLogger,
      MemoryStore memoryStore) {
    // The argument order follows the TaskWorkflow constructor. Adding a parameter means touching
    // the field list, the constructor, create, this method and get.
    return new TaskWorkflow(schedulerProvider, authProvider, userDao, taskTypeDao, clientDao, objectDao, materialSyncRepository, workDao, evaluationRepository, taskMaterialRepository, routeHistoryDao, taskMateDao, taskCustomFieldDao, taskCustomValueDao, imageUseCase, clientConfiguration, settings, entitySyncPublisher, delegatingLogger, memoryStore);
  }

  /**
   * Each call reads all twenty dependencies, in field order, and returns a new workflow.
   */
  @Override
  public TaskWorkflow get() {
    // The dependencies are read one after another before the workflow is built. If any get()
    // throws, no workflow is created.
    return newInstance(schedulerProvider.get(), authProvider.get(), userDaoProvider.get(), taskTypeDaoProvider.get(), clientDaoProvider.get(), objectDaoProvider.get(), materialSyncRepositoryProvider.get(), workDaoProvider.get(), evaluationRepositoryProvider.get(), taskMaterialRepositoryProvider.get(), routeHistoryDaoProvider.get(), taskMateDaoProvider.get(), taskCustomFieldDaoProvider.get(), taskCustomValueDaoProvider.get(), imageUseCaseProvider.get(), clientConfigurationProvider.get(), settingsProvider.get(), entitySyncPublisherProvider.get(), delegatingLoggerProvider.get(), memoryStoreProvider.get());
  }
}
