package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for EvaluationFormDao built by DaoModule.provideDao42 from a Logger, a Context
 * and a Handler. Field names such as executorProvider do not match the types they hold.
 */
public final class EvaluationFormDaoFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao> {
  private final DaoModule repositoryModule;

  private final javax.inject.Provider<app.logging.Logger> executorProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  public EvaluationFormDaoFactory(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    this.repositoryModule = repositoryModule;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static EvaluationFormDaoFactory create(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new EvaluationFormDaoFactory(
        repositoryModule, executorProvider, contextProvider, handlerProvider);
  }

  /**
   * Parameter order (logger, context, handler) mirrors provideDao42. Swapping providers in get()
   * would not compile only where the types differ, so keep the order aligned.
   */
  public static lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao provideEvaluationFormDao(
      DaoModule repositoryModule,
      app.logging.Logger executor,
      Context context,
      Handler mainHandler) {
    // A null from provideDao42 becomes an immediate NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        repositoryModule.provideEvaluationFormDao(executor, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.v.b.evaluation.EvaluationFormDao get() {
    // Each get() pulls all three providers and calls the module again, with no instance reuse in
    // this class.
    return provideEvaluationFormDao(
        repositoryModule, executorProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
