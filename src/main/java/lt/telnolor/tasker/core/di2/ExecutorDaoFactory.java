/*
 * Presents DaoModule.provideExecutorDao as a Dagger Factory for ExecutorDao. The module and
 * providers for a Logger, a Context and a Handler are stored at construction and stay unresolved
 * until get(). get() reads all three and forwards them to the static provideExecutorDao. That
 * method calls the module and throws NullPointerException if it returns null. Each get() builds
 * through the module again, since nothing is cached.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ExecutorDao;
import app.logging.Logger;

/**
 * Supplies an ExecutorDao from DaoModule, built from an Logger, a Context and a Handler.
 */
public final class ExecutorDaoFactory implements Factory<ExecutorDao> {
  /**
   * Module whose provideExecutorDao creates each DAO.
   */
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Only assigns fields; no provider is called during construction.
   */
  public ExecutorDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static creation path with the same effect as the constructor.
   */
  public static ExecutorDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new ExecutorDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Static entry point that callers holding the three inputs can use without a factory instance.
   */
  public static ExecutorDao provideExecutorDao(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideExecutorDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExecutorDao get() {
    // Providers are called in the order of provideExecutorDao's parameters: Logger, Context,
    // Handler. A reordering here must match that signature.
    return provideExecutorDao(module, loggerProvider.get(), contextProvider.get(),
        handlerProvider.get());
  }
}
