/*
 * Creates an EquipmentCustomValueDao whenever get() runs. A Logger, a Context and a Handler are
 * fetched from their providers at that moment and forwarded positionally to
 * DaoModule.provideEquipmentCustomValueDao. The factory stores only the module and the three
 * providers, never a built DAO, so repeated calls repeat the module call.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.EquipmentCustomValueDao;
import app.logging.Logger;

public final class ProvideEquipmentCustomValueDaoFactory implements Factory<EquipmentCustomValueDao> {
  private final DaoModule module;

  /**
   * This is a Logger provider. It becomes the module's first argument.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public ProvideEquipmentCustomValueDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProvideEquipmentCustomValueDaoFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new ProvideEquipmentCustomValueDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * The arguments map one to one onto the module method's (Logger, Context, Handler) order. A null
   * DAO throws NullPointerException before any caller sees it.
   */
  public static EquipmentCustomValueDao provideEquipmentCustomValueDao(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    return Preconditions.checkNotNull(instance.provideEquipmentCustomValueDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EquipmentCustomValueDao get() {
    // Because arguments evaluate left to right, the providers are asked for Logger, then Context,
    // then Handler on every call.
    return provideEquipmentCustomValueDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
