/*
 * Adapts DaoModule's FileDao provider method to a Provider. get() pulls one Logger, Context and
 * Handler from the stored providers and hands them to the static provideFileDao, which calls the
 * module and rejects a null result. Nothing is cached here, so each get() runs the module method
 * again unless the providers or something outside this class reuse instances. Code that already
 * holds the three dependencies can call the static method directly and skip the providers.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.FileDao;
import app.logging.Logger;

/**
 * Supplies a FileDao from DaoModule, built from an Logger, a Context and a Handler.
 */
public final class FileDaoFactory implements Factory<FileDao> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public FileDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Same as the constructor. No argument is checked for null, so a null provider fails only when
   * get() dereferences it.
   */
  public static FileDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new FileDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  public static FileDao provideFileDao(DaoModule instance, Logger logger, Context context,
      Handler handler) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideFileDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileDao get() {
    // Providers are called in parameter order: Logger, Context, Handler.
    return provideFileDao(module, loggerProvider.get(), contextProvider.get(),
        handlerProvider.get());
  }
}
