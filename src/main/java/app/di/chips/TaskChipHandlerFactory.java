package app.di.chips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipHandler;
import lt.telnolor.tasker.core.ui.task.TaskEditPresenter;

/**
 * Builds a TaskChipHandler from the auth provider and the task edit presenter through
 * TaskCreateModule.
 */
public final class TaskChipHandlerFactory implements Factory<TaskChipHandler> {
  private final TaskCreateModule module;

  private final Provider<AuthProvider> syncProvider;

  private final Provider<TaskEditPresenter> taskProvider;

  public TaskChipHandlerFactory(TaskCreateModule module, Provider<AuthProvider> syncProvider,
      Provider<TaskEditPresenter> taskProvider) {
    this.module = module;
    this.syncProvider = syncProvider;
    this.taskProvider = taskProvider;
  }

  @Override
  public TaskChipHandler get() {
    // Both providers are read on every get(), so each handler is built with whatever they return
    // at that moment.
    return provideTaskChipHandler(module, syncProvider.get(), taskProvider.get());
  }

  public static TaskChipHandlerFactory create(TaskCreateModule module, Provider<AuthProvider> syncProvider,
      Provider<TaskEditPresenter> taskProvider) {
    return new TaskChipHandlerFactory(module, syncProvider, taskProvider);
  }

  public static TaskChipHandler provideTaskChipHandler(TaskCreateModule instance, AuthProvider sync,
      TaskEditPresenter task) {
    // A null handler from the module fails here instead of at the first use.
    return Preconditions.checkNotNull(instance.provideTaskChipHandler(sync, task), "Cannot return null from a non-@Nullable @Provides method");
  }
}
