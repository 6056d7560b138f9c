package lt.telnolor.tasker.core.di2;

import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.models.taskstatus.TaskStatusCreator;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Supplies a TaskSaver through FeatureModule.provideTaskManager from seven dependencies. The field
 * names do not match their types: storeProvider holds the DelegatingLogger and schedulerProvider
 * holds the Storage.
 */
public final class TaskRunnerFactory implements g_2<TaskSaver> {
  private final FeatureModule module;

  private final c<DelegatingLogger> storeProvider;

  /**
   * Two different types are both named e_2 in separate packages, so each is fully qualified. The
   * first is the n.a.j.c one and the second the n.a.h.d.c.b one.
   */
  private final c<n.a.j.c.e_2> serviceProvider;

  private final c<n.a.h.d.c.b.e_2> dbProvider;

  private final c<TaskStatusCreator> modelProvider;

  private final c<EventBus> syncProvider;

  private final c<TaskerDeletableUploadTranslator> queueProvider;

  private final c<Storage> schedulerProvider;

  public TaskRunnerFactory(FeatureModule module, c<DelegatingLogger> storeProvider,
      c<n.a.j.c.e_2> serviceProvider, c<n.a.h.d.c.b.e_2> dbProvider,
      c<TaskStatusCreator> modelProvider, c<EventBus> syncProvider,
      c<TaskerDeletableUploadTranslator> queueProvider,
      c<Storage> schedulerProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
    this.dbProvider = dbProvider;
    this.modelProvider = modelProvider;
    this.syncProvider = syncProvider;
    this.queueProvider = queueProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static TaskRunnerFactory create(FeatureModule module,
      c<DelegatingLogger> storeProvider, c<n.a.j.c.e_2> serviceProvider,
      c<n.a.h.d.c.b.e_2> dbProvider, c<TaskStatusCreator> modelProvider,
      c<EventBus> syncProvider,
      c<TaskerDeletableUploadTranslator> queueProvider,
      c<Storage> schedulerProvider) {
    return new TaskRunnerFactory(module, storeProvider, serviceProvider, dbProvider, modelProvider, syncProvider, queueProvider, schedulerProvider);
  }

  public static TaskSaver provideTaskRunner(FeatureModule instance, DelegatingLogger store,
      n.a.j.c.e_2 service, n.a.h.d.c.b.e_2 db, TaskStatusCreator model, EventBus sync,
      TaskerDeletableUploadTranslator queue, Storage taskV1) {
    // The arguments must stay in this exact order: logger, n.a.j.c.e_2, n.a.h.d.c.b.e_2,
    // TaskStatusCreator, EventBus, translator, Storage. Swapping the two e_2 types would fail to
    // compile, but other swaps of equal types would not. p_2.c wraps the result with the message
    // that a non-@Nullable @Provides method cannot return null.
    return p_2.c(instance.provideTaskManager(store, service, db, model, sync, queue, taskV1), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskSaver get() {
    // Each of the seven providers is called once per get(), in the same order as
    // provideTaskRunner's parameters.
    return provideTaskRunner(module, storeProvider.get(), serviceProvider.get(), dbProvider.get(),
        modelProvider.get(), syncProvider.get(), queueProvider.get(), schedulerProvider.get());
  }
}
