/*
 * Supplies a TaskerVersionedDownloadTranslator by calling
 * SyncModule.provideTaskerVersionedDownloadTranslator, which takes no arguments. The factory holds
 * only the module. get() delegates to the static method, whose null check turns a null return into
 * a NullPointerException, and create() calls the constructor. This class caches nothing, so
 * whether callers share one translator depends on the module method and on how the binding is
 * scoped.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;

/**
 * Factory that delegates to SyncModule.provideTaskerVersionedDownloadTranslator, which returns a new translator on each
 * call; singleton scope comes from the component wrapping this factory.
 */
public final class TaskerVersionedDownloadTranslatorFactory implements Factory<TaskerVersionedDownloadTranslator> {
  private final SyncModule syncModule;

  public TaskerVersionedDownloadTranslatorFactory(SyncModule syncModule) {
    this.syncModule = syncModule;
  }

  @Override
  public TaskerVersionedDownloadTranslator get() {
    return provideTaskerVersionedDownloadTranslator(syncModule);
  }

  public static TaskerVersionedDownloadTranslatorFactory create(SyncModule syncModule) {
    return new TaskerVersionedDownloadTranslatorFactory(syncModule);
  }

  public static TaskerVersionedDownloadTranslator provideTaskerVersionedDownloadTranslator(SyncModule syncModule) {
    return Preconditions.checkNotNull(
        syncModule.provideTaskerVersionedDownloadTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
