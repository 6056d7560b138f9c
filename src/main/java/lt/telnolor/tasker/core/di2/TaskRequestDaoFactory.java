/*
 * Creates a TaskRequestDao on demand. get() resolves the Logger, Context and Handler providers in
 * that order and passes them, with DaoModule, to the static provide method, which calls the module
 * and rejects a null result with a NullPointerException. Only final references are kept, so each
 * call goes back to the module.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskRequestDao;

/**
 * Factory for TaskRequestDao via DaoModule, using the logger, context and handler.
 */
public final class TaskRequestDaoFactory implements Factory<TaskRequestDao> {
  /**
   * A null module is not caught here; it surfaces as NullPointerException on the first get().
   */
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public TaskRequestDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public TaskRequestDao get() {
    // If any provider throws, the later ones are not called and the module is never reached.
    return provideTaskRequestDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static TaskRequestDaoFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new TaskRequestDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * A null DAO from the module is rejected here.
   */
  public static TaskRequestDao provideTaskRequestDao(DaoModule module, Logger logger, Context context,
      Handler handler) {
    return Preconditions.checkNotNull(
        module.provideTaskRequestDao(logger, context, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
