/*
 * Supplies StandardizedWorkCustomFieldDao objects. get() resolves its Logger, Context and Handler
 * providers in that order and passes them with DaoModule to the static provide method, which calls
 * the module and throws NullPointerException on a null result. The fields are final and assigned
 * once, so one factory can be called any number of times. Reuse of a DAO across calls depends on
 * the module or an enclosing scope, not on this class.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * Dagger factory for StandardizedWorkCustomFieldDao built by DaoModule.provideStandardizedWorkCustomFieldDao.
 * loggerProvider holds the Logger.
 */
public final class StandardizedWorkCustomFieldDaoFactory
    implements
        dagger.internal.Factory<lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao> {
  /**
   * Not null-checked on construction, so a null module fails only when get() reaches the provide
   * call.
   */
  private final DaoModule module;

  private final javax.inject.Provider<app.logging.Logger> loggerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Feeds the mainHandler argument.
   */
  private final javax.inject.Provider<Handler> handlerProvider;

  public StandardizedWorkCustomFieldDaoFactory(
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
   * Same as the constructor. None of the providers is invoked here, so dependency resolution waits
   * until get().
   */
  public static StandardizedWorkCustomFieldDaoFactory create(
      DaoModule module,
      javax.inject.Provider<app.logging.Logger> loggerProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Handler> handlerProvider) {
    return new StandardizedWorkCustomFieldDaoFactory(
        module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Argument order must follow provideStandardizedWorkCustomFieldDao(logger, context, handler). Generated code may call
   * this static method directly.
   */
  public static lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao provideStandardizedWorkCustomFieldDao(
      DaoModule module,
      app.logging.Logger logger,
      Context context,
      Handler mainHandler) {
    // Throws NullPointerException if provideStandardizedWorkCustomFieldDao returns null, as required for a non-@Nullable
    // binding.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideStandardizedWorkCustomFieldDao(logger, context, mainHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao get() {
    // Each get() fetches all three dependencies again and rebuilds the dao.
    return provideStandardizedWorkCustomFieldDao(
        module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
