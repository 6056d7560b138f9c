package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.models.taskstatus.TaskStatusCreator;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Supplies a TaskSaver through FeatureModule.provideTaskSaver from seven dependencies. The field
 * names do not match their types: storeProvider holds the DelegatingLogger and schedulerProvider
 * holds the Storage.
 */
public final class TaskSaverFactory implements Factory<TaskSaver> {
  private final FeatureModule module;

  private final Provider<DelegatingLogger> storeProvider;

  /**
   * Two types are written fully qualified: the first is app.logging.Logger and the second
   * app.task.repository.MaterialBase.
   */
  private final Provider<app.logging.Logger> serviceProvider;

  private final Provider<app.task.repository.MaterialBase> dbProvider;

  private final Provider<TaskStatusCreator> modelProvider;

  private final Provider<EventBus> syncProvider;

  private final Provider<TaskerDeletableUploadTranslator> queueProvider;

  private final Provider<Storage> schedulerProvider;

  public TaskSaverFactory(FeatureModule module, Provider<DelegatingLogger> storeProvider,
      Provider<app.logging.Logger> serviceProvider, Provider<app.task.repository.MaterialBase> dbProvider,
      Provider<TaskStatusCreator> modelProvider, Provider<EventBus> syncProvider,
      Provider<TaskerDeletableUploadTranslator> queueProvider,
      Provider<Storage> schedulerProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
    this.dbProvider = dbProvider;
    this.modelProvider = modelProvider;
    this.syncProvider = syncProvider;
    this.queueProvider = queueProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static TaskSaverFactory create(FeatureModule module,
      Provider<DelegatingLogger> storeProvider, Provider<app.logging.Logger> serviceProvider,
      Provider<app.task.repository.MaterialBase> dbProvider, Provider<TaskStatusCreator> modelProvider,
      Provider<EventBus> syncProvider,
      Provider<TaskerDeletableUploadTranslator> queueProvider,
      Provider<Storage> schedulerProvider) {
    return new TaskSaverFactory(module, storeProvider, serviceProvider, dbProvider, modelProvider, syncProvider, queueProvider, schedulerProvider);
  }

  public static TaskSaver provideTaskSaver(FeatureModule instance, DelegatingLogger store,
      app.logging.Logger service, app.task.repository.MaterialBase db, TaskStatusCreator model, EventBus sync,
      TaskerDeletableUploadTranslator queue, Storage taskV1) {
    // The arguments must stay in this exact order: logger, app.logging.Logger, app.task.repository.MaterialBase,
    // TaskStatusCreator, EventBus, translator, Storage. Swapping the Logger and MaterialBase would fail to
    // compile, but other swaps of equal types would not. Preconditions.checkNotNull wraps the result with the message
    // that a non-@Nullable @Provides method cannot return null.
    return Preconditions.checkNotNull(instance.provideTaskSaver(store, service, db, model, sync, queue, taskV1), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskSaver get() {
    // Each of the seven providers is called once per get(), in the same order as
    // provideTaskSaver's parameters.
    return provideTaskSaver(module, storeProvider.get(), serviceProvider.get(), dbProvider.get(),
        modelProvider.get(), syncProvider.get(), queueProvider.get(), schedulerProvider.get());
  }
}
