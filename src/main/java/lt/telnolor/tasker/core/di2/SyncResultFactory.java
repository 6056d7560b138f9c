package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

/**
 * Factory that delegates to SyncModule.provideSyncResult, which creates a new upload translator on
 * each call.
 */
public final class SyncResultFactory implements Factory<TaskerDeletableUploadTranslator> {
  private final SyncModule syncModule;

  public SyncResultFactory(SyncModule syncModule) {
    this.syncModule = syncModule;
  }

  @Override
  public TaskerDeletableUploadTranslator get() {
    return provideSyncResult(syncModule);
  }

  public static SyncResultFactory create(SyncModule syncModule) {
    return new SyncResultFactory(syncModule);
  }

  public static TaskerDeletableUploadTranslator provideSyncResult(SyncModule syncModule) {
    return Preconditions.checkNotNull(
        syncModule.provideSyncResult(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
