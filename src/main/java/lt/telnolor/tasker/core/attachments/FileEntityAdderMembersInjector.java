package lt.telnolor.tasker.core.attachments;

import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.storage.store.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

/**
 * Fills FileEntityAdder's inherited fields through FileAddingHelperMembersInjector's static
 * setters, then sets fileRepository. Each provider is read once per injectMembers call.
 */
public final class FileEntityAdderMembersInjector implements g.g_2<FileEntityAdder> {
  private final l.a.c<TaskLogger> eventLoggerProvider;

  private final l.a.c<n.a.j.c.e_2> loggerProvider;

  private final l.a.c<DelegatingLogger> debugLoggerProvider;

  private final l.a.c<Storage> fileStoreProvider;

  private final l.a.c<FileDao> fileRepositoryProvider;

  public FileEntityAdderMembersInjector(
      l.a.c<TaskLogger> eventLoggerProvider,
      l.a.c<n.a.j.c.e_2> loggerProvider,
      l.a.c<DelegatingLogger> debugLoggerProvider,
      l.a.c<Storage> fileStoreProvider,
      l.a.c<FileDao> fileRepositoryProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.debugLoggerProvider = debugLoggerProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  public static g.g_2<FileEntityAdder> create(
      l.a.c<TaskLogger> eventLoggerProvider,
      l.a.c<n.a.j.c.e_2> loggerProvider,
      l.a.c<DelegatingLogger> debugLoggerProvider,
      l.a.c<Storage> fileStoreProvider,
      l.a.c<FileDao> fileRepositoryProvider) {
    return new FileEntityAdderMembersInjector(
        eventLoggerProvider,
        loggerProvider,
        debugLoggerProvider,
        fileStoreProvider,
        fileRepositoryProvider);
  }

  public static void injectFileRepository(FileEntityAdder instance, FileDao fileRepository) {
    instance.fileRepository = fileRepository;
  }

  @Override
  public void injectMembers(FileEntityAdder instance) {
    // These use the parent's setters, so the inherited fields are set the same way as on a plain
    // FileAddingHelper.
    FileAddingHelperMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    FileAddingHelperMembersInjector.injectLogger(instance, loggerProvider.get());
    FileAddingHelperMembersInjector.injectDebugLogger(instance, debugLoggerProvider.get());
    FileAddingHelperMembersInjector.injectFileStore(instance, fileStoreProvider.get());
    injectFileRepository(instance, fileRepositoryProvider.get());
  }
}
