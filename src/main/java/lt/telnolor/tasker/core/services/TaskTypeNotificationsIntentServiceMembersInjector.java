/*
 * Dagger members injector for TaskTypeNotificationsIntentService. It stores providers for the task
 * type DAO, the MaterialBase task repository, the logger and the notification dispatcher.
 * injectMembers assigns one value from each to the matching field, in that order. The service
 * requests injection at the start of onHandleIntent, before it reads any of these fields.
 */
package lt.telnolor.tasker.core.services;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class TaskTypeNotificationsIntentServiceMembersInjector implements MembersInjector<TaskTypeNotificationsIntentService> {
  private final Provider<TaskTypeDao> taskTypeRepositoryProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  private final Provider<NotificationDispatcher> notifierProvider;

  public TaskTypeNotificationsIntentServiceMembersInjector(
      Provider<TaskTypeDao> taskTypeRepositoryProvider,
      Provider<MaterialBase> taskRepositoryProvider, Provider<DelegatingLogger> loggerProvider,
      Provider<NotificationDispatcher> notifierProvider) {
    this.taskTypeRepositoryProvider = taskTypeRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.notifierProvider = notifierProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the same four providers.
   */
  public static MembersInjector<TaskTypeNotificationsIntentService> create(
      Provider<TaskTypeDao> taskTypeRepositoryProvider,
      Provider<MaterialBase> taskRepositoryProvider, Provider<DelegatingLogger> loggerProvider,
      Provider<NotificationDispatcher> notifierProvider) {
    return new TaskTypeNotificationsIntentServiceMembersInjector(taskTypeRepositoryProvider, taskRepositoryProvider, loggerProvider, notifierProvider);
  }

  @Override
  public void injectMembers(TaskTypeNotificationsIntentService instance) {
    // The providers are queried on every call, so each injection may receive new instances unless
    // the bindings are scoped.
    injectTaskTypeRepository(instance, taskTypeRepositoryProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNotifier(instance, notifierProvider.get());
  }

  public static void injectTaskTypeRepository(TaskTypeNotificationsIntentService instance,
      TaskTypeDao taskTypeRepository) {
    instance.taskTypeRepository = taskTypeRepository;
  }

  public static void injectTaskRepository(TaskTypeNotificationsIntentService instance,
      MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectLogger(TaskTypeNotificationsIntentService instance,
      DelegatingLogger logger) {
    instance.logger = logger;
  }

  /**
   * notifier is the field the service's notify helper posts through.
   */
  public static void injectNotifier(TaskTypeNotificationsIntentService instance,
      NotificationDispatcher notifier) {
    instance.notifier = notifier;
  }
}
