/*
 * Assembles a TaskSaver from seven collaborators: a DelegatingLogger, a plain Logger, a
 * MaterialBase, a TaskStatusCreator, an EventBus, an upload translator and local Storage. Each
 * sits behind its own Provider, so nothing is resolved until get() runs. get() then pulls all
 * seven and forwards them through the static provideTaskSaver to FeatureModule.provideTaskSaver,
 * which builds the saver. The static method is also the entry point for callers that already hold
 * the seven values, and create() mirrors the constructor. The factory keeps no state beyond its
 * final fields.
 */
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
 * names follow their types: delegatingLoggerProvider holds the DelegatingLogger and storageProvider
 * holds the Storage.
 */
public final class TaskSaverFactory implements Factory<TaskSaver> {
  private final FeatureModule module;

  /**
   * Resolved first in get(), and its value becomes the first argument to the module method.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * Two types are written fully qualified: the first is app.logging.Logger and the second
   * app.task.repository.MaterialBase.
   */
  private final Provider<app.logging.Logger> loggerProvider;

  private final Provider<app.task.repository.MaterialBase> materialBaseProvider;

  private final Provider<TaskStatusCreator> taskStatusCreatorProvider;

  /**
   * This EventBus comes from the sync_abs job events package, not from tasker core.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the same TaskerDeletableUploadTranslator type that
   * TaskerDeletableUploadTranslatorFactory produces from SyncModule.
   */
  private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

  /**
   * Resolved last in get(), so if any earlier provider throws, Storage is never requested.
   */
  private final Provider<Storage> storageProvider;

  /**
   * Only stores the module and the seven providers. No provider is invoked, so construction cannot
   * fail on a missing dependency; that surfaces in get().
   */
  public TaskSaverFactory(FeatureModule module, Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<app.logging.Logger> loggerProvider, Provider<app.task.repository.MaterialBase> materialBaseProvider,
      Provider<TaskStatusCreator> taskStatusCreatorProvider, Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<Storage> storageProvider) {
    this.module = module;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.materialBaseProvider = materialBaseProvider;
    this.taskStatusCreatorProvider = taskStatusCreatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.uploadTranslatorProvider = uploadTranslatorProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Static twin of the constructor, taking the same eight arguments in the same order.
   */
  public static TaskSaverFactory create(FeatureModule module,
      Provider<DelegatingLogger> delegatingLoggerProvider, Provider<app.logging.Logger> loggerProvider,
      Provider<app.task.repository.MaterialBase> materialBaseProvider, Provider<TaskStatusCreator> taskStatusCreatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider,
      Provider<Storage> storageProvider) {
    return new TaskSaverFactory(module, delegatingLoggerProvider, loggerProvider, materialBaseProvider, taskStatusCreatorProvider, eventBusProvider, uploadTranslatorProvider, storageProvider);
  }

  public static TaskSaver provideTaskSaver(FeatureModule instance, DelegatingLogger delegatingLogger,
      app.logging.Logger logger, app.task.repository.MaterialBase materialBase, TaskStatusCreator taskStatusCreator, EventBus eventBus,
      TaskerDeletableUploadTranslator uploadTranslator, Storage storage) {
    // The arguments must stay in this exact order: logger, app.logging.Logger, app.task.repository.MaterialBase,
    // TaskStatusCreator, EventBus, translator, Storage. Swapping the Logger and MaterialBase would fail to
    // compile, but other swaps of equal types would not. Preconditions.checkNotNull wraps the result with the message
    // that a non-@Nullable @Provides method cannot return null.
    return Preconditions.checkNotNull(instance.provideTaskSaver(delegatingLogger, logger, materialBase, taskStatusCreator, eventBus, uploadTranslator, storage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskSaver get() {
    // Each of the seven providers is called once per get(), in the same order as
    // provideTaskSaver's parameters.
    return provideTaskSaver(module, delegatingLoggerProvider.get(), loggerProvider.get(), materialBaseProvider.get(),
        taskStatusCreatorProvider.get(), eventBusProvider.get(), uploadTranslatorProvider.get(), storageProvider.get());
  }
}
