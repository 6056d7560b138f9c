/*
 * Provides a TaskEquipmentStore through DaoModule.provideTaskEquipmentStore. The factory keeps the
 * module and three providers for a Logger, a Context and a Handler, and it dereferences them only
 * when get() runs. Because no store is retained, every get() call fetches the dependencies again
 * and asks the module for a store.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.task.repository.TaskEquipmentStore;
import app.logging.Logger;

public final class ProvideTaskEquipmentStoreFactory implements Factory<TaskEquipmentStore> {
  private final DaoModule module;

  /**
   * This field holds a Logger provider, and it feeds the first module argument.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  /**
   * This provider supplies the Handler, which is the module method's third argument.
   */
  private final Provider<Handler> handlerProvider;

  public ProvideTaskEquipmentStoreFactory(DaoModule module, Provider<Logger> loggerProvider,
                               Provider<Context> contextProvider,
                               Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProvideTaskEquipmentStoreFactory create(DaoModule module,
                                             Provider<Logger> loggerProvider, Provider<Context> contextProvider,
                                             Provider<Handler> handlerProvider) {
    return new ProvideTaskEquipmentStoreFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Arguments go to the module in (Logger, Context, Handler) order. If the module returns null,
   * NullPointerException is thrown here instead of a null store reaching callers.
   */
  public static TaskEquipmentStore provideTaskEquipmentStore(DaoModule instance,
                                                  Logger logger, Context context, Handler handler) {
    return Preconditions.checkNotNull(instance.provideTaskEquipmentStore(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskEquipmentStore get() {
    // Evaluation runs left to right, so the providers are queried in the order Logger, Context,
    // Handler on every call.
    return provideTaskEquipmentStore(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
