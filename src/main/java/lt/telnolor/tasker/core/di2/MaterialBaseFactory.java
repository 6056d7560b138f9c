/*
 * Yields a MaterialBase by calling DaoModule.provideMaterialBase with a Logger, a Context and a
 * Handler. get() fetches each from its provider and delegates to the static provideMaterialBase,
 * which owns both the module call and the null check, so code already holding the three objects
 * can call it directly.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

import app.task.repository.MaterialBase;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for MaterialBase via DaoModule; same dependency set as the other DAO factories and no
 * caching of its own.
 */
public final class MaterialBaseFactory implements Factory<MaterialBase> {
  /**
   * Held for the factory's whole life and passed to every provideMaterialBase call.
   */
  private final DaoModule module;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public MaterialBaseFactory(DaoModule module, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MaterialBase get() {
    // Makes one call per provider per get(). If those providers return shared instances,
    // successive results may share their inputs while still coming from separate module calls.
    return provideMaterialBase(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static MaterialBaseFactory create(DaoModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerProvider) {
    return new MaterialBaseFactory(module, loggerProvider, contextProvider, handlerProvider);
  }

  /**
   * Throws with the message below if DaoModule returns null.
   */
  public static MaterialBase provideMaterialBase(DaoModule module, Logger logger, Context context,
      Handler handler) {
    return Preconditions.checkNotNull(
        module.provideMaterialBase(logger, context, handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
