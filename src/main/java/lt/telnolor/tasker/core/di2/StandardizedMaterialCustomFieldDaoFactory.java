package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for StandardizedMaterialCustomFieldDao built by DaoModule.provideDao10 from a
 * Logger, a Context and a Handler. The executorProvider field actually supplies the Logger.
 */
public final class StandardizedMaterialCustomFieldDaoFactory
    implements
        dagger.internal.Factory<lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao> {
  private final DaoModule repositoryModule;

  private final javax.inject.Provider<app.logging.Logger> executorProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  public StandardizedMaterialCustomFieldDaoFactory(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    this.repositoryModule = repositoryModule;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static StandardizedMaterialCustomFieldDaoFactory create(
      DaoModule repositoryModule,
      javax.inject.Provider<app.logging.Logger> executorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new StandardizedMaterialCustomFieldDaoFactory(
        repositoryModule, executorProvider, contextProvider, handlerProvider);
  }

  /**
   * Argument order must follow provideDao10(logger, context, handler). Callers that bypass the
   * factory use this static method directly.
   */
  public static lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao provideStandardizedMaterialCustomFieldDao(
      DaoModule repositoryModule,
      app.logging.Logger executor,
      Context context,
      Handler mainHandler) {
    // Guards the non-@Nullable contract: a null from provideDao10 throws NullPointerException
    // here.
    return dagger.internal.Preconditions.checkNotNull(
        repositoryModule.provideStandardizedMaterialCustomFieldDao(executor, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao get() {
    // Providers are resolved in declaration order on every call. Whether the result is shared
    // depends on the component's scoping.
    return provideStandardizedMaterialCustomFieldDao(
        repositoryModule, executorProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
