package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.dao.EventDao;
import app.logging.e_2;

/**
 * Supplies an EventDao from DaoModule, built from an e_2, a Context and a Handler.
 */
public final class HandlerServiceFactory implements g_2<EventDao> {
  private final DaoModule module;

  private final c<e_2> serviceProvider;

  private final c<Context> contextProvider;

  private final c<Handler> handlerProvider;

  public HandlerServiceFactory(DaoModule module, c<e_2> serviceProvider,
      c<Context> contextProvider, c<Handler> handlerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static HandlerServiceFactory create(DaoModule module, c<e_2> serviceProvider,
      c<Context> contextProvider, c<Handler> handlerProvider) {
    return new HandlerServiceFactory(module, serviceProvider, contextProvider, handlerProvider);
  }

  public static EventDao provideHandlerService(DaoModule instance, e_2 service, Context context,
      Handler handler) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideEventDao(service, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventDao get() {
    // Dependencies are fetched in the same order as the parameters of provideHandlerService: e_2,
    // then Context, then Handler. Changing the order here must match that signature.
    return provideHandlerService(module, serviceProvider.get(), contextProvider.get(),
        handlerProvider.get());
  }
}
