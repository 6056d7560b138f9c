/*
 * Delivers an OfficeRepository built by DaoModule.provideOfficeRepository. On each get() a Logger,
 * a Context and a Handler are taken from their providers and passed in that order. No repository
 * is held, so each call invokes the module anew.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.OfficeRepository;
import app.logging.Logger;

public final class ProvideOfficeRepositoryFactory implements Factory<OfficeRepository> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public ProvideOfficeRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProvideOfficeRepositoryFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new ProvideOfficeRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * The argument order must match the module's (Logger, Context, Handler) parameters. A null
   * repository fails here with NullPointerException.
   */
  public static OfficeRepository provideOfficeRepository(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    return Preconditions.checkNotNull(instance.provideOfficeRepository(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OfficeRepository get() {
    // Left-to-right evaluation fixes the provider query order as Logger, Context, Handler.
    return provideOfficeRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
