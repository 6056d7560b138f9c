/*
 * Produces StandardizedWorkCustomValueDao instances by resolving a Logger, a Context and a Handler
 * from its providers in get() and forwarding them, with DaoModule, to the static provide method.
 * That method is the only place the module is called, and it turns a null result into a
 * NullPointerException. The factory holds only final references and keeps no cached DAO.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao;
import app.logging.Logger;

/**
 * Supplies a StandardizedWorkCustomValueDao from DaoModule, built from an Logger, a Context and a
 * Handler.
 */
public final class StandardizedWorkCustomValueDaoFactory implements Factory<StandardizedWorkCustomValueDao> {
  /**
   * Receiver of provideStandardizedWorkCustomValueDao. A null here fails only on the first get().
   */
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public StandardizedWorkCustomValueDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static equivalent of the constructor; the providers are kept unresolved until get().
   */
  public static StandardizedWorkCustomValueDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new StandardizedWorkCustomValueDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Callers that already hold the resolved dependencies can call this directly, skipping the
   * providers while keeping the null check on the result.
   */
  public static StandardizedWorkCustomValueDao provideStandardizedWorkCustomValueDao(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideStandardizedWorkCustomValueDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StandardizedWorkCustomValueDao get() {
    // The three providers are called on every get(), in parameter order: Logger, Context, Handler.
    // Each call may therefore build a new DAO unless the module reuses instances.
    return provideStandardizedWorkCustomValueDao(module, loggerProvider.get(), contextProvider.get(),
        handlerProvider.get());
  }
}
