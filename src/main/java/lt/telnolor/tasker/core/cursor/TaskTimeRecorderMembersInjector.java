/*
 * Dagger members injector for TaskTimeRecorder: injectMembers takes one instance from each
 * provider and writes them into the recorder's package-visible logger and DAO fields, logger
 * first.
 */
package lt.telnolor.tasker.core.cursor;

import javax.inject.Provider;

import dagger.MembersInjector;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class TaskTimeRecorderMembersInjector implements MembersInjector<TaskTimeRecorder> {
  private final Provider<DelegatingLogger> loggerProvider;

  /**
   * Supplies the UserTaskTimeDao that ends up in the userTaskTimeWriter field.
   */
  private final Provider<UserTaskTimeDao> entityWriterProvider;

  public TaskTimeRecorderMembersInjector(Provider<DelegatingLogger> loggerProvider, Provider<UserTaskTimeDao> entityWriterProvider) {
    this.loggerProvider = loggerProvider;
    this.entityWriterProvider = entityWriterProvider;
  }

  public static MembersInjector<TaskTimeRecorder> create(Provider<DelegatingLogger> loggerProvider, Provider<UserTaskTimeDao> entityWriterProvider) {
    return new TaskTimeRecorderMembersInjector(loggerProvider, entityWriterProvider);
  }

  public static void injectLogger(TaskTimeRecorder instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  /**
   * Despite the method name, this sets userTaskTimeWriter, the field insertEntries writes through.
   */
  public static void injectEntityWriter(TaskTimeRecorder instance, UserTaskTimeDao entityWriter) {
    instance.userTaskTimeWriter = entityWriter;
  }

  @Override
  public void injectMembers(TaskTimeRecorder instance) {
    injectLogger(instance, loggerProvider.get());
    injectEntityWriter(instance, entityWriterProvider.get());
  }
}
