/*
 * Adapts DaoModule.provideEvaluationQuestionDao to Dagger's Factory interface for
 * EvaluationQuestionDao. The module and three providers are stored at construction, and none of
 * the providers run until get(). get() resolves a Logger, a Context and a Handler in parameter
 * order and forwards them to the static provideEvaluationQuestionDao. That method invokes the
 * module and turns a null result into a NullPointerException. The static form also lets callers
 * that already hold the inputs skip the factory.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for EvaluationQuestionDao built by DaoModule.provideEvaluationQuestionDao from a Logger, a
 * Context and a Handler. loggerProvider holds the Logger.
 */
public final class EvaluationQuestionDaoFactory
    implements
        dagger.internal.Factory<lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao> {
  /**
   * Module whose provideEvaluationQuestionDao performs the construction.
   */
  private final DaoModule module;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  /**
   * Context provider; its value is the module's second argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Handler provider; its value is passed on as mainHandler.
   */
  private final javax.inject.Provider<Handler> handlerProvider;

  /**
   * Stores references without resolving anything, so provider failures appear only at get().
   */
  public EvaluationQuestionDaoFactory(
      DaoModule module,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static creation path with the same effect as the constructor.
   */
  public static EvaluationQuestionDaoFactory create(
      DaoModule module,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new EvaluationQuestionDaoFactory(
        module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Parameter order mirrors provideEvaluationQuestionDao(logger, context, handler). Keep this method and get() in
   * step with it.
   */
  public static lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao provideEvaluationQuestionDao(
      DaoModule module,
      app.logging.Logger logger,
      Context context,
      Handler mainHandler) {
    // A null from provideEvaluationQuestionDao becomes an immediate NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideEvaluationQuestionDao(logger, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.v.b.evaluation.EvaluationQuestionDao get() {
    // Resolves all three providers on every call, with no instance reuse inside the factory.
    return provideEvaluationQuestionDao(
        module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
