/*
 * Wraps DaoModule.provideEvaluationFormDao as a Dagger Factory for EvaluationFormDao. Construction
 * stores the module and three unresolved providers. Each get() resolves the Logger, the Context
 * and the Handler in that order and forwards them to the static provideEvaluationFormDao. That
 * static method invokes the module and refuses a null result. Because the static method takes
 * plain values, it can build the DAO without any factory instance.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for EvaluationFormDao built by DaoModule.provideEvaluationFormDao from a Logger, a Context
 * and a Handler. loggerProvider holds the Logger.
 */
public final class EvaluationFormDaoFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao> {
  /**
   * Module that performs the actual DAO construction on every get().
   */
  private final DaoModule module;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  /**
   * Context provider; its value goes to the module's second parameter.
   */
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Handler provider; its value is passed to the static method's mainHandler parameter.
   */
  private final javax.inject.Provider<Handler> handlerProvider;

  /**
   * Stores references only and resolves no provider.
   */
  public EvaluationFormDaoFactory(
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
   * Static creation path equal to the constructor, with no validation of the arguments.
   */
  public static EvaluationFormDaoFactory create(
      DaoModule module,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new EvaluationFormDaoFactory(
        module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Parameter order (logger, context, handler) mirrors provideEvaluationFormDao. Swapping providers in get()
   * would not compile only where the types differ, so keep the order aligned.
   */
  public static lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao provideEvaluationFormDao(
      DaoModule module,
      app.logging.Logger logger,
      Context context,
      Handler mainHandler) {
    // A null from provideEvaluationFormDao becomes an immediate NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideEvaluationFormDao(logger, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao get() {
    // Each get() pulls all three providers and calls the module again, with no instance reuse in
    // this class.
    return provideEvaluationFormDao(
        module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
