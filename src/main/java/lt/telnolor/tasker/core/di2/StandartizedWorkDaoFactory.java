/*
 * Supplies StandartizedWorkDao objects. get() pulls a Logger, a Context and a Handler from its
 * providers and hands them, with DaoModule, to the static provide method, where the module builds
 * the DAO and a null result becomes a NullPointerException. The fields are final and set once, and
 * no DAO is kept, so every get() goes back to the module.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandartizedWorkDao;
import app.logging.Logger;

/**
 * Supplies a StandartizedWorkDao from DaoModule, built from an Logger, a Context and a Handler.
 */
public final class StandartizedWorkDaoFactory implements Factory<StandartizedWorkDao> {
  /**
   * A null module is not caught at construction; it fails with NullPointerException on the first
   * get().
   */
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public StandartizedWorkDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static form of the constructor; the providers are stored, not resolved.
   */
  public static StandartizedWorkDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new StandartizedWorkDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * The arguments pass through unchecked; only the DAO the module returns is checked for null.
   */
  public static StandartizedWorkDao provideStandartizedWorkDao(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideStandartizedWorkDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StandartizedWorkDao get() {
    // All three providers are called on every get(), in the order Logger, Context, Handler, which
    // matches provideStandartizedWorkDao.
    return provideStandartizedWorkDao(module, loggerProvider.get(), contextProvider.get(),
        handlerProvider.get());
  }
}
