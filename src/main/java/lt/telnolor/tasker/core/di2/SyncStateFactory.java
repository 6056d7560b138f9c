package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;

/**
 * Factory that delegates to SyncModule.provideSyncState, which returns a new translator on each
 * call; singleton scope comes from the component wrapping this factory.
 */
public final class SyncStateFactory implements Factory<TaskerVersionedDownloadTranslator> {
  private final SyncModule syncModule;

  public SyncStateFactory(SyncModule syncModule) {
    this.syncModule = syncModule;
  }

  @Override
  public TaskerVersionedDownloadTranslator get() {
    return provideSyncState(syncModule);
  }

  public static SyncStateFactory create(SyncModule syncModule) {
    return new SyncStateFactory(syncModule);
  }

  public static TaskerVersionedDownloadTranslator provideSyncState(SyncModule syncModule) {
    return Preconditions.checkNotNull(
        syncModule.provideSyncState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
