package lt.telnolor.tasker.core.attachments;

import lt.telnolor.tasker.core.storage.store.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

public final class FileAddingHelperMembersInjector implements g.g_2<FileAddingHelper> {
  /**
   * Injects the four fields of FileAddingHelper from providers. Each provider's get is called once
   * per injectMembers call.
   */
  private final l.a.c<TaskLogger> eventLoggerProvider;

  private final l.a.c<n.a.j.c.e_2> loggerProvider;

  private final l.a.c<DelegatingLogger> debugLoggerProvider;

  private final l.a.c<Storage> fileStoreProvider;

  public FileAddingHelperMembersInjector(
      l.a.c<TaskLogger> eventLoggerProvider,
      l.a.c<n.a.j.c.e_2> loggerProvider,
      l.a.c<DelegatingLogger> debugLoggerProvider,
      l.a.c<Storage> fileStoreProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.debugLoggerProvider = debugLoggerProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static g.g_2<FileAddingHelper> create(
      l.a.c<TaskLogger> eventLoggerProvider,
      l.a.c<n.a.j.c.e_2> loggerProvider,
      l.a.c<DelegatingLogger> debugLoggerProvider,
      l.a.c<Storage> fileStoreProvider) {
    return new FileAddingHelperMembersInjector(
        eventLoggerProvider, loggerProvider, debugLoggerProvider, fileStoreProvider);
  }

  /**
   * The static setters are also used by FileEntityAdderMembersInjector to fill the inherited
   * fields.
   */
  public static void injectDebugLogger(FileAddingHelper instance, DelegatingLogger debugLogger) {
    instance.debugLogger = debugLogger;
  }

  public static void injectLogger(FileAddingHelper instance, n.a.j.c.e_2 logger) {
    instance.logger = logger;
  }

  public static void injectFileStore(FileAddingHelper instance, Storage fileStore) {
    instance.fileStore = fileStore;
  }

  public static void injectEventLogger(FileAddingHelper instance, TaskLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  @Override
  public void injectMembers(FileAddingHelper instance) {
    // Inject order matches the field order here; the helper only reads the fields after injection
    // has finished.
    injectEventLogger(instance, eventLoggerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectDebugLogger(instance, debugLoggerProvider.get());
    injectFileStore(instance, fileStoreProvider.get());
  }
}
