/*
 * Builds a MateRepository through DaoModule.provideMateRepository. get() pulls a Logger, a Context
 * and a Handler from the stored providers, in that order, and hands them with the module to the
 * static provideMateRepository, which performs the module call and the null check. No result is
 * kept between calls.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

import app.task.repository.MateRepository;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for MateRepository via DaoModule, using the logger, context and handler.
 */
public final class MateRepositoryFactory implements Factory<MateRepository> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public MateRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MateRepository get() {
    // Arguments are evaluated left to right, so a failure in the logger provider stops the context
    // and handler providers from being asked.
    return provideMateRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static MateRepositoryFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    // Does nothing beyond the constructor.
    return new MateRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Turns a null result from DaoModule into a NullPointerException.
   */
  public static MateRepository provideMateRepository(DaoModule module, Logger logger, Context context,
      Handler handler) {
    return Preconditions.checkNotNull(
        module.provideMateRepository(logger, context, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
