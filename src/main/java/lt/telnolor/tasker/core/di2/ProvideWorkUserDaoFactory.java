/*
 * Supplies a WorkUserDao through DaoModule.provideWorkUserDao. When get() runs, a Logger, a
 * Context and a Handler are taken from their providers and passed positionally. Only the module
 * and providers are stored, so each call rebuilds its inputs and asks the module again.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.WorkUserDao;
import app.logging.Logger;

public final class ProvideWorkUserDaoFactory implements Factory<WorkUserDao> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  /**
   * This provider supplies the Handler passed last to the module. Like the others, it is read only
   * inside get().
   */
  private final Provider<Handler> handlerProvider;

  public ProvideWorkUserDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
                          Provider<Context> contextProvider,
                          Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ProvideWorkUserDaoFactory create(DaoModule module,
                                        Provider<Logger> loggerProvider, Provider<Context> contextProvider,
                                        Provider<Handler> handlerProvider) {
    return new ProvideWorkUserDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * The parameters line up with the module's (Logger, Context, Handler) signature. A null DAO
   * fails here with NullPointerException rather than being injected.
   */
  public static WorkUserDao provideWorkUserDao(DaoModule instance, Logger logger,
                                      Context context, Handler handler) {
    return Preconditions.checkNotNull(instance.provideWorkUserDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkUserDao get() {
    // Left-to-right argument evaluation means the Logger provider is called first, then the
    // Context provider, then the Handler provider.
    return provideWorkUserDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }
}
