/*
 * Creates StandardizedMaterialCustomValueDao instances. get() pulls a Logger, a Context and a
 * Handler from its providers and forwards them, with DaoModule, to the static provide method,
 * which invokes the module and rejects a null. Apart from the final fields set in the constructor
 * the factory keeps no state, so it can be called repeatedly. Any single-instance behaviour must
 * come from the module or from whatever wraps this factory.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for StandardizedMaterialCustomValueDao built by DaoModule.provideStandardizedMaterialCustomValueDao.
 * loggerProvider holds the Logger.
 */
public final class StandardizedMaterialCustomValueDaoFactory
    implements
        dagger.internal.Factory<lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao> {
  /**
   * Dereferenced only inside the static provide method, so a null module surfaces as
   * NullPointerException at the first get().
   */
  private final DaoModule module;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the handler passed on as mainHandler.
   */
  private final javax.inject.Provider<Handler> handlerProvider;

  public StandardizedMaterialCustomValueDaoFactory(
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
   * Mirrors the constructor. The providers are stored unresolved, so creating the factory has no
   * side effects.
   */
  public static StandardizedMaterialCustomValueDaoFactory create(
      DaoModule module,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new StandardizedMaterialCustomValueDaoFactory(
        module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Argument order follows provideStandardizedMaterialCustomValueDao(logger, context, handler). Both this method and get() must
   * stay in step with it.
   */
  public static lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao provideStandardizedMaterialCustomValueDao(
      DaoModule module,
      app.logging.Logger logger,
      Context context,
      Handler mainHandler) {
    // A null from provideStandardizedMaterialCustomValueDao throws NullPointerException here rather than reaching injection
    // sites.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideStandardizedMaterialCustomValueDao(logger, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao get() {
    // No caching: all three dependencies are fetched again on every call.
    return provideStandardizedMaterialCustomValueDao(
        module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
