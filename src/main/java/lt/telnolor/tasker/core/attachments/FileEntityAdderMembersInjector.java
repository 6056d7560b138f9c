/*
 * Fills the @Inject fields of FileEntityAdder. That means the four inherited fields, set through
 * FileAddingHelperMembersInjector's static setters, plus fileRepository, set through its own
 * setter. injectMembers takes one value from each of the five providers per call, in a fixed order
 * ending with fileRepository.
 */
package lt.telnolor.tasker.core.attachments;

import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Keeps one provider per injected field, covering both the inherited and the subclass fields.
 */
public final class FileEntityAdderMembersInjector implements dagger.MembersInjector<FileEntityAdder> {
  private final javax.inject.Provider<TaskLogger> eventLoggerProvider;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  private final javax.inject.Provider<DelegatingLogger> debugLoggerProvider;

  private final javax.inject.Provider<Storage> fileStoreProvider;

  private final javax.inject.Provider<FileDao> fileRepositoryProvider;

  public FileEntityAdderMembersInjector(
      javax.inject.Provider<TaskLogger> eventLoggerProvider,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<DelegatingLogger> debugLoggerProvider,
      javax.inject.Provider<Storage> fileStoreProvider,
      javax.inject.Provider<FileDao> fileRepositoryProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.debugLoggerProvider = debugLoggerProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor. The providers must be given in the same order as
   * the constructor's parameters.
   */
  public static dagger.MembersInjector<FileEntityAdder> create(
      javax.inject.Provider<TaskLogger> eventLoggerProvider,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<DelegatingLogger> debugLoggerProvider,
      javax.inject.Provider<Storage> fileStoreProvider,
      javax.inject.Provider<FileDao> fileRepositoryProvider) {
    return new FileEntityAdderMembersInjector(
        eventLoggerProvider,
        loggerProvider,
        debugLoggerProvider,
        fileStoreProvider,
        fileRepositoryProvider);
  }

  /**
   * Writes the package-private field directly, which needs this class to share FileEntityAdder's
   * package.
   */
  public static void injectFileRepository(FileEntityAdder instance, FileDao fileRepository) {
    instance.fileRepository = fileRepository;
  }

  /**
   * The base setters are reused rather than duplicated, so the inherited fields are filled exactly
   * as for a plain FileAddingHelper.
   */
  @Override
  public void injectMembers(FileEntityAdder instance) {
    FileAddingHelperMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    FileAddingHelperMembersInjector.injectLogger(instance, loggerProvider.get());
    FileAddingHelperMembersInjector.injectDebugLogger(instance, debugLoggerProvider.get());
    FileAddingHelperMembersInjector.injectFileStore(instance, fileStoreProvider.get());
    injectFileRepository(instance, fileRepositoryProvider.get());
  }
}
