/*
 * Supplies a MaterialTypeDao by calling DaoModule.provideMaterialTypeDao with a Logger, a Context
 * and a Handler. get() resolves the three providers in that order and delegates to the static
 * provideMaterialTypeDao, which owns the module call and turns a null result into a
 * NullPointerException. The factory keeps no instance between calls.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.MaterialTypeDao;

/**
 * Factory for MaterialTypeDao via DaoModule, using the logger, context and handler.
 */
public final class MaterialTypeDaoFactory implements Factory<MaterialTypeDao> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public MaterialTypeDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MaterialTypeDao get() {
    // Any exception from a provider or from the module method propagates out of get() unchanged;
    // only a null result gets the fixed message.
    return provideMaterialTypeDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static MaterialTypeDaoFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    // Thin alias for the constructor; the arguments are stored as given.
    return new MaterialTypeDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Rejects a null DAO from the module with the message below.
   */
  public static MaterialTypeDao provideMaterialTypeDao(DaoModule module, Logger logger, Context context,
      Handler handler) {
    return Preconditions.checkNotNull(
        module.provideMaterialTypeDao(logger, context, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
