/*
 * Builds an EquipmentCustomFieldDao on request. get() draws a Logger, a Context and a Handler from
 * three providers and passes them, in that order, to DaoModule.provideEquipmentCustomFieldDao,
 * which must not return null. No instance is kept here, so each get() call reaches the module
 * again.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.EquipmentCustomFieldDao;
import app.logging.Logger;

public final class ProvideEquipmentCustomFieldDaoFactory implements Factory<EquipmentCustomFieldDao> {
  private final DaoModule module;

  /**
   * This is a Logger provider. It supplies the module's first argument.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public ProvideEquipmentCustomFieldDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProvideEquipmentCustomFieldDaoFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new ProvideEquipmentCustomFieldDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * The call is positional, and the module signature is (Logger, Context, Handler). Reordering the
   * parameters there requires matching changes here and in get().
   */
  public static EquipmentCustomFieldDao provideEquipmentCustomFieldDao(DaoModule instance, Logger logger,
      Context context, Handler handler) {
    return Preconditions.checkNotNull(instance.provideEquipmentCustomFieldDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EquipmentCustomFieldDao get() {
    // Java evaluates these arguments left to right, so the Logger provider is queried first and
    // the Handler provider last.
    return provideEquipmentCustomFieldDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
