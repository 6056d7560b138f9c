/*
 * Creates a WorkDao through DaoModule.provideWorkDao, using a Logger, a Context and a Handler
 * pulled from their providers each time get() runs. The factory retains no DAO, so every request
 * goes back to the module.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.WorkDao;
import app.logging.Logger;

public final class ProvideWorkDaoFactory implements Factory<WorkDao> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public ProvideWorkDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProvideWorkDaoFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new ProvideWorkDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * The positional order (Logger, Context, Handler) must match the module method. A null return
   * throws NullPointerException with the message shown.
   */
  public static WorkDao provideWorkDao(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    return Preconditions.checkNotNull(instance.provideWorkDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkDao get() {
    // The providers are dereferenced left to right, Logger first and Handler last.
    return provideWorkDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
