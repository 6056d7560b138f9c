package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import g.l.g_2;
import g.l.p_2;
import app.annotations.c;
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao;
import app.logging.e_2;

/**
 * Supplies a StandardizedWorkCustomValueDao from DaoModule, built from an e_2, a Context and a
 * Handler.
 */
public final class KeyStoreFactory implements g_2<StandardizedWorkCustomValueDao> {
  private final DaoModule module;

  private final c<e_2> serviceProvider;

  private final c<Context> contextProvider;

  private final c<Handler> handlerProvider;

  public KeyStoreFactory(DaoModule module, c<e_2> serviceProvider,
      c<Context> contextProvider, c<Handler> handlerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static KeyStoreFactory create(DaoModule module, c<e_2> serviceProvider,
      c<Context> contextProvider, c<Handler> handlerProvider) {
    return new KeyStoreFactory(module, serviceProvider, contextProvider, handlerProvider);
  }

  public static StandardizedWorkCustomValueDao provideKeyStore(DaoModule instance, e_2 service,
      Context context, Handler handler) {
    // p_2.c wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return p_2.c(instance.provideStandardizedWorkCustomValueDao(service, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StandardizedWorkCustomValueDao get() {
    // The three providers are called on every get(), in parameter order: e_2, Context, Handler.
    // Each call may therefore build a new DAO unless the module reuses instances.
    return provideKeyStore(module, serviceProvider.get(), contextProvider.get(),
        handlerProvider.get());
  }
}
