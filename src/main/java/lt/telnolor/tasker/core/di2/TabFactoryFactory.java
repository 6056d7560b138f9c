/*
 * Supplies a TabFactory from FeatureModule. get() resolves a Context and a Logger from its
 * providers and hands them to the static provide method, which calls the module and rejects a null
 * with a NullPointerException. Only final references are held, so each get() asks the module
 * again.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.tabs.TabFactory;
import app.logging.Logger;

/**
 * Supplies a TabFactory via FeatureModule.provideTabFactory, built from a Context and a Logger.
 */
public final class TabFactoryFactory implements Factory<TabFactory> {
  /**
   * Dereferenced only in provideTabFactory, so a null module fails at the first get() rather than
   * here.
   */
  private final FeatureModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public TabFactoryFactory(FeatureModule module, Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static TabFactoryFactory create(FeatureModule module, Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new TabFactoryFactory(module, contextProvider, loggerProvider);
  }

  /**
   * Neither argument is null-checked here; only the module's result is.
   */
  public static TabFactory provideTabFactory(FeatureModule instance, Context context, Logger logger) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideTabFactory(context, logger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabFactory get() {
    // The order is Context first, then Logger, as in provideTabFactory.
    return provideTabFactory(module, contextProvider.get(), loggerProvider.get());
  }
}
