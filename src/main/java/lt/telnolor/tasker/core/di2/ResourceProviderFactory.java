package lt.telnolor.tasker.core.di2;

import android.content.Context;

/**
 * Dagger factory supplying EventLogger from AppModule.provideFirebaseTrackable using a Context.
 */
public final class ResourceProviderFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.utils.analytics.EventLogger> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ResourceProviderFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourceProviderFactory create(AppModule module,
                                               javax.inject.Provider<Context> contextProvider) {
    return new ResourceProviderFactory(module, contextProvider);
  }

  public static lt.telnolor.tasker.core.utils.analytics.EventLogger provideResources(AppModule module,
                                                                                Context context) {
    return dagger.internal.Preconditions.checkNotNull(module.provideFirebaseTrackable(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.utils.analytics.EventLogger get() {
    // Resolves the Context on each call and then invokes the module.
    return provideResources(module, contextProvider.get());
  }
}
