/*
 * Fills the four @Inject fields of FileAddingHelper from providers. injectMembers asks each
 * provider for a value on every call, in the order eventLogger, logger, debugLogger, fileStore,
 * and stores it through a static setter. Those setters are public and static, so
 * FileEntityAdderMembersInjector reuses them for the inherited fields. The setters write
 * package-private fields directly, which requires this class to share FileAddingHelper's package.
 */
package lt.telnolor.tasker.core.attachments;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;

public final class FileAddingHelperMembersInjector implements dagger.MembersInjector<FileAddingHelper> {
  private final javax.inject.Provider<TaskLogger> eventLoggerProvider;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  private final javax.inject.Provider<DelegatingLogger> debugLoggerProvider;

  private final javax.inject.Provider<Storage> fileStoreProvider;

  public FileAddingHelperMembersInjector(
      javax.inject.Provider<TaskLogger> eventLoggerProvider,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<DelegatingLogger> debugLoggerProvider,
      javax.inject.Provider<Storage> fileStoreProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.debugLoggerProvider = debugLoggerProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor with the four providers.
   */
  public static dagger.MembersInjector<FileAddingHelper> create(
      javax.inject.Provider<TaskLogger> eventLoggerProvider,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<DelegatingLogger> debugLoggerProvider,
      javax.inject.Provider<Storage> fileStoreProvider) {
    return new FileAddingHelperMembersInjector(
        eventLoggerProvider, loggerProvider, debugLoggerProvider, fileStoreProvider);
  }

  public static void injectDebugLogger(FileAddingHelper instance, DelegatingLogger debugLogger) {
    instance.debugLogger = debugLogger;
  }

  public static void injectLogger(FileAddingHelper instance, app.logging.Logger logger) {
    instance.logger = logger;
  }

  public static void injectFileStore(FileAddingHelper instance, Storage fileStore) {
    instance.fileStore = fileStore;
  }

  public static void injectEventLogger(FileAddingHelper instance, TaskLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * A new get() is made for each instance injected, so whether helpers share a logger or store
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(FileAddingHelper instance) {
    injectEventLogger(instance, eventLoggerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectDebugLogger(instance, debugLoggerProvider.get());
    injectFileStore(instance, fileStoreProvider.get());
  }
}
