/*
 * Produces a MaterialRepository by routing a Logger, a Context and a Handler into
 * DaoModule.provideMaterialRepository. get() is a thin wrapper over the static
 * provideMaterialRepository, which calls the module and throws NullPointerException with a fixed
 * message when it gets null. The factory holds only the module and the three providers, none of
 * which is checked for null when stored.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

import app.task.repository.MaterialRepository;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for MaterialRepository via DaoModule, fed the logger, context and handler from their
 * providers on every get.
 */
public final class MaterialRepositoryFactory implements Factory<MaterialRepository> {
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public MaterialRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MaterialRepository get() {
    // Provider order matches the module method's parameter order: logger, context, handler. A
    // failure in an earlier provider skips the later ones.
    return provideMaterialRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static MaterialRepositoryFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    // Identical to new MaterialRepositoryFactory(...) with the same arguments.
    return new MaterialRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * A null result from the module is rejected here rather than handed to the injection site.
   */
  public static MaterialRepository provideMaterialRepository(DaoModule module, Logger logger, Context context,
      Handler handler) {
    return Preconditions.checkNotNull(
        module.provideMaterialRepository(logger, context, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
