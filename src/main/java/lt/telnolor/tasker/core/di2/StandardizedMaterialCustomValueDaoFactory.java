package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for StandardizedMaterialCustomValueDao built by DaoModule.provideDao11.
 * executorProvider holds the Logger, not an executor.
 */
public final class StandardizedMaterialCustomValueDaoFactory
    implements
        dagger.internal.Factory<lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao> {
  private final DaoModule repositoryModule;

  private final javax.inject.Provider<app.logging.Logger> executorProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  public StandardizedMaterialCustomValueDaoFactory(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    this.repositoryModule = repositoryModule;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static StandardizedMaterialCustomValueDaoFactory create(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new StandardizedMaterialCustomValueDaoFactory(
        repositoryModule, executorProvider, contextProvider, handlerProvider);
  }

  /**
   * Argument order follows provideDao11(logger, context, handler). Both this method and get() must
   * stay in step with it.
   */
  public static lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao provideStandardizedMaterialCustomValueDao(
      DaoModule repositoryModule,
      app.logging.Logger executor,
      Context context,
      Handler mainHandler) {
    // A null from provideDao11 throws NullPointerException here rather than reaching injection
    // sites.
    return dagger.internal.Preconditions.checkNotNull(
        repositoryModule.provideStandardizedMaterialCustomValueDao(executor, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao get() {
    // No caching: all three dependencies are fetched again on every call.
    return provideStandardizedMaterialCustomValueDao(
        repositoryModule, executorProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
