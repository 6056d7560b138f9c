/*
 * Supplies TaskSyncHandler's logger, event bus, task repository and storage from four providers.
 * It calls each provider once per injectMembers and assigns the handler's package-private fields
 * directly, which ties this class to the handler's package.
 */
package lt.telnolor.tasker.core.gcm.processors;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.storage.local.Storage;

public final class TaskSyncHandlerInjector implements MembersInjector<TaskSyncHandler> {
  private final Provider<Logger> loggerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<MaterialBase> taskRepositoryProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until a handler is injected.
   */
  public TaskSyncHandlerInjector(Provider<Logger> loggerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<Storage> storageProvider) {
    this.loggerProvider = loggerProvider;
    this.eventBusProvider = eventBusProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Static factory that forwards to the constructor in the same order and returns a new injector
   * each time.
   */
  public static MembersInjector<TaskSyncHandler> create(Provider<Logger> loggerProvider,
      Provider<EventBus> eventBusProvider, 
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<Storage> storageProvider) {
    return new TaskSyncHandlerInjector(loggerProvider, eventBusProvider, taskRepositoryProvider, storageProvider);
  }

  /**
   * Resolved in the order logger, bus, repository, storage. A throwing provider leaves the
   * remaining fields null.
   */
  @Override
  public void injectMembers(TaskSyncHandler instance) {
    injectLogger(instance, loggerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectStorage(instance, storageProvider.get());
  }

  /**
   * The handler passes this logger into every IdSyncEvent it posts.
   */
  public static void injectLogger(TaskSyncHandler instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectEventBus(TaskSyncHandler instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectTaskRepository(TaskSyncHandler instance, MaterialBase taskRepository) {
    instance.taskRepository = taskRepository;
  }

  /**
   * Storage is likewise handed to each IdSyncEvent, so it must be set before process posts a job.
   */
  public static void injectStorage(TaskSyncHandler instance, Storage storage) {
    instance.storage = storage;
  }
}
