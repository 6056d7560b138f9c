package lt.telnolor.tasker.core.domain.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.models.taskstatus.TaskStatusCreator;
import lt.telnolor.tasker.core.storage.local.Storage;

import app.task.repository.MaterialBase;
import app.logging.Logger;

/**
 * Sets each injected field of TaskScreenImpl from its own provider; fields are matched by
 * parameter name, not type.
 */
public final class TaskScreenImpl_MembersInjector implements MembersInjector<TaskScreenImpl> {
  /**
   * Both logger providers have type Logger, so the file and task providers must be passed in the
   * declared order or the fields get swapped.
   */
  private final Provider<Logger> fileRepositoryProvider;

  private final Provider<Logger> taskRepositoryProvider;

  private final Provider<Storage> materialRepositoryProvider;

  private final Provider<MaterialBase> taskObservableProvider;

  private final Provider<AccountSession> userSessionProvider;

  private final Provider<TaskStatusCreator> taskDataSourceProvider;

  public TaskScreenImpl_MembersInjector(Provider<Logger> fileRepositoryProvider,
      Provider<Logger> taskRepositoryProvider,
      Provider<Storage> materialRepositoryProvider,
      Provider<MaterialBase> taskObservableProvider,
      Provider<AccountSession> userSessionProvider,
      Provider<TaskStatusCreator> taskDataSourceProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.taskObservableProvider = taskObservableProvider;
    this.userSessionProvider = userSessionProvider;
    this.taskDataSourceProvider = taskDataSourceProvider;
  }

  public static MembersInjector<TaskScreenImpl> create(Provider<Logger> fileRepositoryProvider,
      Provider<Logger> taskRepositoryProvider,
      Provider<Storage> materialRepositoryProvider,
      Provider<MaterialBase> taskObservableProvider,
      Provider<AccountSession> userSessionProvider,
      Provider<TaskStatusCreator> taskDataSourceProvider) {
    // Factory with the same argument order as the constructor.
    return new TaskScreenImpl_MembersInjector(fileRepositoryProvider, taskRepositoryProvider,
        materialRepositoryProvider, taskObservableProvider, userSessionProvider, taskDataSourceProvider);
  }

  @Override
  public void injectMembers(TaskScreenImpl instance) {
    setFileRepository(instance, fileRepositoryProvider.get());
    setTaskRepository(instance, taskRepositoryProvider.get());
    setMaterialRepository(instance, materialRepositoryProvider.get());
    setTaskObservable(instance, taskObservableProvider.get());
    setUserSession(instance, userSessionProvider.get());
    setTaskDataSource(instance, taskDataSourceProvider.get());
  }

  public static void setUserSession(TaskScreenImpl instance, AccountSession userSession) {
    instance.userSession = userSession;
  }

  public static void setTaskDataSource(TaskScreenImpl instance, TaskStatusCreator taskDataSource) {
    instance.taskDataSource = taskDataSource;
  }

  public static void setFileRepository(TaskScreenImpl instance, Logger fileRepository) {
    instance.fileRepository = fileRepository;
  }

  public static void setTaskRepository(TaskScreenImpl instance, Logger taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void setTaskObservable(TaskScreenImpl instance, MaterialBase taskObservable) {
    instance.taskObservable = taskObservable;
  }

  public static void setMaterialRepository(TaskScreenImpl instance, Storage materialRepository) {
    instance.materialRepository = materialRepository;
  }
}
