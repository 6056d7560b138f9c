package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for EvaluationNoteDao built by DaoModule.provideDao43 from a Logger, a Context
 * and a Handler. executorProvider holds the Logger.
 */
public final class EvaluationNoteDaoFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao> {
  private final DaoModule repositoryModule;

  private final javax.inject.Provider<app.logging.Logger> executorProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  public EvaluationNoteDaoFactory(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    this.repositoryModule = repositoryModule;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static EvaluationNoteDaoFactory create(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new EvaluationNoteDaoFactory(
        repositoryModule, executorProvider, contextProvider, handlerProvider);
  }

  /**
   * Parameter order must match provideDao43(logger, context, handler). This static method is also
   * what generated code calls without a factory instance.
   */
  public static lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao provideEvaluationNoteDao(
      DaoModule repositoryModule,
      app.logging.Logger executor,
      Context context,
      Handler mainHandler) {
    // Converts a null from provideDao43 into an immediate NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        repositoryModule.provideEvaluationNoteDao(executor, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao get() {
    // Every get() resolves all three providers and calls the module afresh.
    return provideEvaluationNoteDao(
        repositoryModule, executorProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
