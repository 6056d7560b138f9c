/*
 * Wraps DaoModule.provideEventDao as a Dagger Factory for EventDao. The constructor stores the
 * module and providers for a Logger, a Context and a Handler without calling them. get() resolves
 * all three and passes them to the static provideEventDao. That method calls the module and throws
 * NullPointerException on a null result. No DAO is kept between calls.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.EventDao;
import app.logging.Logger;

/**
 * Supplies an EventDao from DaoModule, built from an Logger, a Context and a Handler.
 */
public final class EventDaoFactory implements Factory<EventDao> {
  /**
   * Module whose provideEventDao is invoked on every get().
   */
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Only assigns fields, so creating the factory triggers none of the three providers.
   */
  public EventDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Static creation path identical in effect to the constructor.
   */
  public static EventDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new EventDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Usable without a factory instance when the Logger, Context and Handler are already at hand.
   */
  public static EventDao provideEventDao(DaoModule instance, Logger logger, Context context,
      Handler handler) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideEventDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventDao get() {
    // Dependencies are fetched in the same order as the parameters of provideEventDao: Logger,
    // then Context, then Handler. Changing the order here must match that signature.
    return provideEventDao(module, loggerProvider.get(), contextProvider.get(),
        handlerProvider.get());
  }
}
