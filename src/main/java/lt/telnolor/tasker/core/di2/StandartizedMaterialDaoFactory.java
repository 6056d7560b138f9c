/*
 * Creates StandartizedMaterialDao instances. get() resolves its Logger, Context and Handler
 * providers and passes them, with DaoModule, to the static provide method, which calls the module
 * and throws NullPointerException if it returns null. Only the module and the three providers are
 * stored, all final and set in the constructor, so the factory keeps no DAO between calls.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao;
import app.logging.Logger;

/**
 * Supplies a StandartizedMaterialDao from DaoModule, built from an Logger, a Context and a Handler.
 */
public final class StandartizedMaterialDaoFactory implements Factory<StandartizedMaterialDao> {
  /**
   * Dereferenced only in provideStandartizedMaterialDao, so a null module goes unnoticed until the
   * first get().
   */
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public StandartizedMaterialDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Stores the providers without calling them, so nothing is built until get().
   */
  public static StandartizedMaterialDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new StandartizedMaterialDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * None of the three arguments is null-checked here; only the returned DAO is.
   */
  public static StandartizedMaterialDao provideStandartizedMaterialDao(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideStandartizedMaterialDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StandartizedMaterialDao get() {
    // Each get() pulls all three dependencies anew, in the order Logger, Context, Handler, to match
    // provideStandartizedMaterialDao.
    return provideStandartizedMaterialDao(module, loggerProvider.get(), contextProvider.get(),
        handlerProvider.get());
  }
}
