/*
 * Yields a PlaceRecordRepository by calling DaoModule.providePlaceRecordRepository with a Logger,
 * a Context and a Handler, each fetched from its provider when get() runs. The factory holds the
 * module and the providers only, so every get() produces another module call and nothing built is
 * reused here.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.PlaceRecordRepository;
import app.logging.Logger;

public final class ProvidePlaceRecordRepositoryFactory implements Factory<PlaceRecordRepository> {
  private final DaoModule module;

  /**
   * This is a Logger provider. It is passed first to
   * providePlaceRecordRepository.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public ProvidePlaceRecordRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProvidePlaceRecordRepositoryFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new ProvidePlaceRecordRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * This mirrors the module signature position by position. Swapping parameters there without
   * changing this call would fail to compile only where the types differ, so keep the order
   * aligned.
   */
  public static PlaceRecordRepository providePlaceRecordRepository(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    return Preconditions.checkNotNull(instance.providePlaceRecordRepository(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaceRecordRepository get() {
    // Providers are asked in argument order: the Logger first, then the Context, then the Handler.
    return providePlaceRecordRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
