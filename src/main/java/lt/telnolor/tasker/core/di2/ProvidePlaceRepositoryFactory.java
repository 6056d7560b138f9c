/*
 * Supplies a PlaceRepository from DaoModule.providePlaceRepository. Each get() obtains a Logger, a
 * Context and a Handler from their providers and passes them positionally. Nothing produced is
 * stored, so repeated calls reach the module each time.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.PlaceRepository;
import app.logging.Logger;

public final class ProvidePlaceRepositoryFactory implements Factory<PlaceRepository> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public ProvidePlaceRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProvidePlaceRepositoryFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new ProvidePlaceRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * The parameters map directly onto the module's (Logger, Context, Handler) order. A null result
   * throws NullPointerException with the message shown.
   */
  public static PlaceRepository providePlaceRepository(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    return Preconditions.checkNotNull(instance.providePlaceRepository(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaceRepository get() {
    // Dependencies are resolved at call time, Logger first and Handler last, following Java's
    // left-to-right argument evaluation.
    return providePlaceRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
