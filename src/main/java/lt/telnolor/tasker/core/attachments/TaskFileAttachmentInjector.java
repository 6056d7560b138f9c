/*
 * Dagger members injector for TaskFileAttachment. It fills the four fields inherited from
 * FileAddingHelper through FileAddingHelperMembersInjector, then sets this class's own taskFileDao
 * field.
 */
package lt.telnolor.tasker.core.attachments;

import javax.inject.Provider;

import app.logging.Logger;
import dagger.MembersInjector;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

public final class TaskFileAttachmentInjector implements MembersInjector<TaskFileAttachment> {
  private final Provider<TaskLogger> taskLogger;
  private final Provider<Logger> logger;
  private final Provider<DelegatingLogger> delegatingLogger;
  private final Provider<Storage> storageDir;
  private final Provider<TaskRequestFileDao> taskFileDao;

  /**
   * The providers are only stored here, and their values are fetched on each injectMembers call.
   */
  public TaskFileAttachmentInjector(Provider<TaskLogger> taskLogger,
      Provider<Logger> logger, Provider<DelegatingLogger> delegatingLogger,
      Provider<Storage> storageDir, Provider<TaskRequestFileDao> taskFileDao) {
    this.taskLogger = taskLogger;
    this.logger = logger;
    this.delegatingLogger = delegatingLogger;
    this.storageDir = storageDir;
    this.taskFileDao = taskFileDao;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<TaskFileAttachment> create(Provider<TaskLogger> taskLogger,
      Provider<Logger> logger, Provider<DelegatingLogger> delegatingLogger,
      Provider<Storage> storageDir, Provider<TaskRequestFileDao> taskFileDao) {
    return new TaskFileAttachmentInjector(taskLogger, logger, delegatingLogger, storageDir, taskFileDao);
  }

  /**
   * Writes the package-private field directly, so this class must share TaskFileAttachment's
   * package.
   */
  public static void setTaskFileDao(TaskFileAttachment instance, TaskRequestFileDao taskFileDao) {
    instance.taskFileDao = taskFileDao;
  }

  /**
   * The superclass fields are injected before this class's own DAO field, and each provider's
   * get() is called once per injection.
   */
  @Override
  public void injectMembers(TaskFileAttachment instance) {
    FileAddingHelperMembersInjector.injectEventLogger(instance, taskLogger.get());
    FileAddingHelperMembersInjector.injectLogger(instance, logger.get());
    FileAddingHelperMembersInjector.injectDebugLogger(instance, delegatingLogger.get());
    FileAddingHelperMembersInjector.injectFileStore(instance, storageDir.get());
    setTaskFileDao(instance, taskFileDao.get());
  }
}
