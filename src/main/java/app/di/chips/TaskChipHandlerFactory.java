/*
 * Adapts TaskCreateModule.provideTaskChipHandler to Dagger's Factory interface. The constructor or
 * create() keeps the module and two providers. get() resolves the auth provider first and the task
 * edit presenter second, then passes both to the static provideTaskChipHandler, which calls the
 * module and throws NullPointerException on a null result. No handler is kept between calls.
 */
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
  /**
   * The same module instance serves every get(); the factory never replaces it.
   */
  private final TaskCreateModule module;

  private final Provider<AuthProvider> authProvider;

  private final Provider<TaskEditPresenter> taskEditPresenterProvider;

  public TaskChipHandlerFactory(TaskCreateModule module, Provider<AuthProvider> authProvider,
      Provider<TaskEditPresenter> taskEditPresenterProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.taskEditPresenterProvider = taskEditPresenterProvider;
  }

  @Override
  public TaskChipHandler get() {
    // Both providers are read on every get(), so each handler is built with whatever they return
    // at that moment.
    return provideTaskChipHandler(module, authProvider.get(), taskEditPresenterProvider.get());
  }

  /**
   * Static counterpart of the constructor; it forwards all three arguments unchanged.
   */
  public static TaskChipHandlerFactory create(TaskCreateModule module, Provider<AuthProvider> authProvider,
      Provider<TaskEditPresenter> taskEditPresenterProvider) {
    return new TaskChipHandlerFactory(module, authProvider, taskEditPresenterProvider);
  }

  public static TaskChipHandler provideTaskChipHandler(TaskCreateModule instance, AuthProvider auth,
      TaskEditPresenter taskEditPresenter) {
    // A null handler from the module fails here instead of at the first use.
    return Preconditions.checkNotNull(instance.provideTaskChipHandler(auth, taskEditPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
