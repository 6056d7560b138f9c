/*
 * Dagger members injector for ReminderScheduler. It keeps one provider per injected field.
 * injectMembers assigns the task type DAO, the MaterialBase task repository, the message DAO and
 * the notification dispatcher, in that order. Each static inject method sets a single
 * package-visible field and can be used on its own.
 */
package lt.telnolor.tasker.core.services;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.dao.TaskTypeDao;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;

public final class ReminderSchedulerMembersInjector implements MembersInjector<ReminderScheduler> {
  private final Provider<TaskTypeDao> taskTypeRepositoryProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<MessageDao> messageRepositoryProvider;

  private final Provider<NotificationDispatcher> notifierProvider;

  public ReminderSchedulerMembersInjector(Provider<TaskTypeDao> taskTypeRepositoryProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<MessageDao> messageRepositoryProvider,
      Provider<NotificationDispatcher> notifierProvider) {
    this.taskTypeRepositoryProvider = taskTypeRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.notifierProvider = notifierProvider;
  }

  /**
   * Static factory that does the same as the constructor: it keeps the four providers and fetches
   * nothing yet.
   */
  public static MembersInjector<ReminderScheduler> create(
      Provider<TaskTypeDao> taskTypeRepositoryProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<MessageDao> messageRepositoryProvider,
      Provider<NotificationDispatcher> notifierProvider) {
    return new ReminderSchedulerMembersInjector(taskTypeRepositoryProvider, taskRepositoryProvider, messageRepositoryProvider, notifierProvider);
  }

  @Override
  public void injectMembers(ReminderScheduler instance) {
    // Each provider's get runs once per injection, so each call may receive new instances unless a
    // binding is scoped.
    injectTaskTypeRepository(instance, taskTypeRepositoryProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
    injectNotifier(instance, notifierProvider.get());
  }

  /**
   * Assigns the field directly, which works because this class is in the same package as
   * ReminderScheduler.
   */
  public static void injectTaskTypeRepository(ReminderScheduler instance,
      TaskTypeDao taskTypeRepository) {
    instance.taskTypeRepository = taskTypeRepository;
  }

  public static void injectTaskRepository(ReminderScheduler instance,
      MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectMessageRepository(ReminderScheduler instance,
      MessageDao messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectNotifier(ReminderScheduler instance,
      NotificationDispatcher notifier) {
    instance.notifier = notifier;
  }
}
