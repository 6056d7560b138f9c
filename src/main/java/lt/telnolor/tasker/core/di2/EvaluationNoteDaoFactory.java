/*
 * Presents DaoModule.provideEvaluationNoteDao as a Dagger Factory for EvaluationNoteDao. It stores
 * the module with providers for a Logger, a Context and a Handler, and resolves them only in
 * get(). There they are read in parameter order and sent through the static
 * provideEvaluationNoteDao, which calls the module and throws NullPointerException if it returns
 * null. No DAO is cached in this class between calls.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for EvaluationNoteDao built by DaoModule.provideEvaluationNoteDao from a Logger, a Context
 * and a Handler. loggerProvider holds the Logger.
 */
public final class EvaluationNoteDaoFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao> {
  /**
   * Module whose provideEvaluationNoteDao is called on every get().
   */
  private final DaoModule module;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  /**
   * Context provider; its value becomes the module's second argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Handler provider; its value reaches the module through the mainHandler parameter.
   */
  private final javax.inject.Provider<Handler> handlerProvider;

  /**
   * Only stores references, so building the factory triggers no provider and no DAO creation.
   */
  public EvaluationNoteDaoFactory(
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
   * Static creation path identical in effect to the constructor.
   */
  public static EvaluationNoteDaoFactory create(
      DaoModule module,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new EvaluationNoteDaoFactory(
        module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Parameter order must match provideEvaluationNoteDao(logger, context, handler). This static method is also
   * what generated code calls without a factory instance.
   */
  public static lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao provideEvaluationNoteDao(
      DaoModule module,
      app.logging.Logger logger,
      Context context,
      Handler mainHandler) {
    // Converts a null from provideEvaluationNoteDao into an immediate NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideEvaluationNoteDao(logger, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.v.b.evaluation.EvaluationNoteDao get() {
    // Every get() resolves all three providers and calls the module afresh.
    return provideEvaluationNoteDao(
        module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
