/*
 * Supplies a TaskerDeletableUploadTranslator by calling
 * SyncModule.provideTaskerDeletableUploadTranslator, which takes no other inputs. get() forwards
 * to the static method, which throws NullPointerException when the module returns null, and
 * create() wraps the constructor. The result is the type that TaskSaverFactory takes through its
 * uploadTranslatorProvider.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

/**
 * Factory that delegates to SyncModule.provideTaskerDeletableUploadTranslator, which creates a new upload translator on
 * each call.
 */
public final class TaskerDeletableUploadTranslatorFactory implements Factory<TaskerDeletableUploadTranslator> {
  private final SyncModule syncModule;

  public TaskerDeletableUploadTranslatorFactory(SyncModule syncModule) {
    this.syncModule = syncModule;
  }

  @Override
  public TaskerDeletableUploadTranslator get() {
    return provideTaskerDeletableUploadTranslator(syncModule);
  }

  public static TaskerDeletableUploadTranslatorFactory create(SyncModule syncModule) {
    return new TaskerDeletableUploadTranslatorFactory(syncModule);
  }

  public static TaskerDeletableUploadTranslator provideTaskerDeletableUploadTranslator(SyncModule syncModule) {
    return Preconditions.checkNotNull(
        syncModule.provideTaskerDeletableUploadTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
