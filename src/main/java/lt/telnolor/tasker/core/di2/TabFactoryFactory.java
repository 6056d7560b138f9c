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
  private final FeatureModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> serviceProvider;

  public TabFactoryFactory(FeatureModule module, Provider<Context> contextProvider,
      Provider<Logger> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static TabFactoryFactory create(FeatureModule module, Provider<Context> contextProvider,
      Provider<Logger> serviceProvider) {
    return new TabFactoryFactory(module, contextProvider, serviceProvider);
  }

  public static TabFactory provideTabFactory(FeatureModule instance, Context context, Logger service) {
    // Preconditions.checkNotNull wraps the result with the message that a non-@Nullable @Provides method cannot return
    // null.
    return Preconditions.checkNotNull(instance.provideTabFactory(context, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TabFactory get() {
    // The order is Context first, then Logger, as in provideTabFactory.
    return provideTabFactory(module, contextProvider.get(), serviceProvider.get());
  }
}
