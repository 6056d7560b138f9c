/*
 * Sets AbortedTaskHandler's task repository and message DAO from two providers. Each injectMembers
 * call asks each provider for a value once. The static setters assign a single field directly,
 * which requires this class to share the handler's package.
 */
package lt.telnolor.tasker.core.gcm.processors;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.dao.MessageDao;

public final class AbortedTaskHandlerInjector implements MembersInjector<AbortedTaskHandler> {
  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<MessageDao> messageDaoProvider;

  public AbortedTaskHandlerInjector(Provider<MaterialBase> taskRepositoryProvider,
      Provider<MessageDao> messageDaoProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  public static MembersInjector<AbortedTaskHandler> create(
      Provider<MaterialBase> taskRepositoryProvider, Provider<MessageDao> messageDaoProvider) {
    return new AbortedTaskHandlerInjector(taskRepositoryProvider, messageDaoProvider);
  }

  /**
   * get() runs on every injection, so whether handlers share one repository or DAO depends on how
   * the providers are scoped.
   */
  @Override
  public void injectMembers(AbortedTaskHandler instance) {
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectMessageDao(instance, messageDaoProvider.get());
  }

  public static void injectTaskRepository(AbortedTaskHandler instance,
      MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectMessageDao(AbortedTaskHandler instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }
}
