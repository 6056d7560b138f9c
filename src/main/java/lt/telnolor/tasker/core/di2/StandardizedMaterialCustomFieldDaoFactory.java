/*
 * Builds a StandardizedMaterialCustomFieldDao on demand. get() resolves the logger, context and
 * handler providers, then passes them with the module to the static provide method, which calls
 * DaoModule and rejects a null result. The factory holds only the module and the three providers.
 * They are set once in the constructor and never changed, so it keeps nothing between calls beyond
 * what those providers themselves keep.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for StandardizedMaterialCustomFieldDao built by DaoModule.provideStandardizedMaterialCustomFieldDao from a
 * Logger, a Context and a Handler. The loggerProvider field supplies the Logger.
 */
public final class StandardizedMaterialCustomFieldDaoFactory
    implements
        dagger.internal.Factory<lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao> {
  /**
   * Receiver for the provide call. It is never checked for null here, so a null module fails with
   * NullPointerException only when get() runs.
   */
  private final DaoModule module;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Its Handler is passed on as the mainHandler argument.
   */
  private final javax.inject.Provider<Handler> handlerProvider;

  public StandardizedMaterialCustomFieldDaoFactory(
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
   * Static form of the constructor. The providers are stored, not called, so no dependency is
   * resolved until get().
   */
  public static StandardizedMaterialCustomFieldDaoFactory create(
      DaoModule module,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new StandardizedMaterialCustomFieldDaoFactory(
        module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Argument order must follow provideStandardizedMaterialCustomFieldDao(logger, context, handler). Callers that bypass the
   * factory use this static method directly.
   */
  public static lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao provideStandardizedMaterialCustomFieldDao(
      DaoModule module,
      app.logging.Logger logger,
      Context context,
      Handler mainHandler) {
    // Guards the non-@Nullable contract: a null from provideStandardizedMaterialCustomFieldDao throws NullPointerException
    // here.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideStandardizedMaterialCustomFieldDao(logger, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao get() {
    // Providers are resolved in declaration order on every call. Whether the result is shared
    // depends on the component's scoping.
    return provideStandardizedMaterialCustomFieldDao(
        module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
