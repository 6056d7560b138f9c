/*
 * Dagger members injector for FilesTabFragment. It keeps one Provider per dependency, and
 * injectMembers takes an instance from each and writes it into the fragment's @Inject fields. The
 * logger and auth service declared on TabFragment are set first, through
 * TabFragmentMembersInjector, followed by the four fields of FilesTabFragment. The static inject
 * methods set single fields by direct assignment, which relies on those fields being
 * package-private.
 */
package lt.telnolor.tasker.core.fragments;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.FileDao;
import lt.telnolor.tasker.core.storage.local.Storage;

public final class FilesTabFragmentInjector implements MembersInjector<FilesTabFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FileDao> fileRepositoryProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  public FilesTabFragmentInjector(Provider<Logger> loggerProvider,
      Provider<AccountSession> authProvider, Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider, Provider<FileDao> fileRepositoryProvider,
      Provider<MaterialBase> taskRepositoryProvider) {
    // Providers are stored as given; each injectMembers call asks every provider for an instance
    // again.
    this.loggerProvider = loggerProvider;
    this.authProvider = authProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
  }

  /**
   * Factory that wraps the six providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<FilesTabFragment> create(Provider<Logger> loggerProvider,
      Provider<AccountSession> authProvider, Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider, Provider<FileDao> fileRepositoryProvider,
      Provider<MaterialBase> taskRepositoryProvider) {
    return new FilesTabFragmentInjector(loggerProvider, authProvider, storageProvider, eventBusProvider, fileRepositoryProvider, taskRepositoryProvider);
  }

  public static void injectEventBus(FilesTabFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFileRepository(FilesTabFragment instance, FileDao fileRepository) {
    instance.fileRepository = fileRepository;
  }

  public static void injectUserRepository(FilesTabFragment instance, Storage userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectObjectFileRepository(FilesTabFragment instance,
      MaterialBase objectFileRepository) {
    instance.objectFileRepository = objectFileRepository;
  }

  @Override
  public void injectMembers(FilesTabFragment instance) {
    // Superclass fields are filled before the subclass's own fields.
    TabFragmentMembersInjector.injectLogger(instance, loggerProvider.get());
    TabFragmentMembersInjector.injectAuthService(instance, authProvider.get());
    // Provider names differ from field names: storageProvider fills userRepository, and
    // taskRepositoryProvider fills objectFileRepository.
    injectUserRepository(instance, storageProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectFileRepository(instance, fileRepositoryProvider.get());
    injectObjectFileRepository(instance, taskRepositoryProvider.get());
  }
}
