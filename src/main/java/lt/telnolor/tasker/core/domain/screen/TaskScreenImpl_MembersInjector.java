/*
 * Fills the injected fields of a TaskScreenImpl. The constructor, or the create factory, captures
 * one provider per field. injectMembers then asks each provider for a value on every call and
 * passes it to a static setter that assigns the field directly. The static setters can also be
 * called alone to set a single field. Because the fields they write are package-private, this
 * class has to stay in the same package as TaskScreenImpl.
 */
package lt.telnolor.tasker.core.domain.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.models.taskstatus.TaskStatusCreator;
import lt.telnolor.tasker.core.storage.local.Storage;

import app.task.repository.MaterialBase;
import app.logging.Logger;

public final class TaskScreenImpl_MembersInjector implements MembersInjector<TaskScreenImpl> {
  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the Logger stored in taskRepository. Both Logger providers share one type, so only
   * their position in the constructor tells them apart.
   */
  private final Provider<Logger> taskRepositoryProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<MaterialBase> materialBaseProvider;

  private final Provider<AccountSession> userSessionProvider;

  private final Provider<TaskStatusCreator> taskDataSourceProvider;

  public TaskScreenImpl_MembersInjector(Provider<Logger> loggerProvider,
      Provider<Logger> taskRepositoryProvider,
      Provider<Storage> storageProvider,
      Provider<MaterialBase> materialBaseProvider,
      Provider<AccountSession> userSessionProvider,
      Provider<TaskStatusCreator> taskDataSourceProvider) {
    this.loggerProvider = loggerProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.storageProvider = storageProvider;
    this.materialBaseProvider = materialBaseProvider;
    this.userSessionProvider = userSessionProvider;
    this.taskDataSourceProvider = taskDataSourceProvider;
  }

  /**
   * Argument order must match the constructor's. Both Logger providers have the same type, so
   * swapping them would still compile.
   */
  public static MembersInjector<TaskScreenImpl> create(Provider<Logger> loggerProvider,
      Provider<Logger> taskRepositoryProvider,
      Provider<Storage> storageProvider,
      Provider<MaterialBase> materialBaseProvider,
      Provider<AccountSession> userSessionProvider,
      Provider<TaskStatusCreator> taskDataSourceProvider) {
    return new TaskScreenImpl_MembersInjector(loggerProvider, taskRepositoryProvider,
        storageProvider, materialBaseProvider, userSessionProvider, taskDataSourceProvider);
  }

  @Override
  public void injectMembers(TaskScreenImpl instance) {
    // get() is called anew for every injection, so whether instances are shared depends on each
    // provider's scope.
    setFileRepository(instance, loggerProvider.get());
    setTaskRepository(instance, taskRepositoryProvider.get());
    setMaterialRepository(instance, storageProvider.get());
    setTaskObservable(instance, materialBaseProvider.get());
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
