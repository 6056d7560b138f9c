package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for EvaluationQuestionDao built by DaoModule.provideDao44 from a Logger, a
 * Context and a Handler. executorProvider holds the Logger.
 */
public final class EvaluationQuestionDaoFactory
    implements
        dagger.internal.Factory<lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao> {
  private final DaoModule repositoryModule;

  private final javax.inject.Provider<app.logging.Logger> executorProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  public EvaluationQuestionDaoFactory(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    this.repositoryModule = repositoryModule;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static EvaluationQuestionDaoFactory create(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new EvaluationQuestionDaoFactory(
        repositoryModule, executorProvider, contextProvider, handlerProvider);
  }

  /**
   * Parameter order mirrors provideDao44(logger, context, handler). Keep this method and get() in
   * step with it.
   */
  public static lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao provideEvaluationQuestionDao(
      DaoModule repositoryModule,
      app.logging.Logger executor,
      Context context,
      Handler mainHandler) {
    // A null from provideDao44 becomes an immediate NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        repositoryModule.provideEvaluationQuestionDao(executor, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao get() {
    // Resolves all three providers on every call, with no instance reuse inside the factory.
    return provideEvaluationQuestionDao(
        repositoryModule, executorProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
