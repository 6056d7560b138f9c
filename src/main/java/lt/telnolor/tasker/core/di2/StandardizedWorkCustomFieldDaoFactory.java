package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for StandardizedWorkCustomFieldDao built by DaoModule.provideDao12.
 * executorProvider holds the Logger, not an executor.
 */
public final class StandardizedWorkCustomFieldDaoFactory
    implements
        dagger.internal.Factory<lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao> {
  private final DaoModule repositoryModule;

  private final javax.inject.Provider<app.logging.Logger> executorProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  public StandardizedWorkCustomFieldDaoFactory(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    this.repositoryModule = repositoryModule;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static StandardizedWorkCustomFieldDaoFactory create(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new StandardizedWorkCustomFieldDaoFactory(
        repositoryModule, executorProvider, contextProvider, handlerProvider);
  }

  /**
   * Argument order must follow provideDao12(logger, context, handler). Generated code may call
   * this static method directly.
   */
  public static lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao provideStandardizedWorkCustomFieldDao(
      DaoModule repositoryModule,
      app.logging.Logger executor,
      Context context,
      Handler mainHandler) {
    // Throws NullPointerException if provideDao12 returns null, as required for a non-@Nullable
    // binding.
    return dagger.internal.Preconditions.checkNotNull(
        repositoryModule.provideStandardizedWorkCustomFieldDao(executor, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao get() {
    // Each get() fetches all three dependencies again and rebuilds the dao.
    return provideStandardizedWorkCustomFieldDao(
        repositoryModule, executorProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
