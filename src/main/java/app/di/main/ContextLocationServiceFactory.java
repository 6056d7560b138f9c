package app.di.main;

import android.content.Context;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.location.LocationTracker;

/**
 * The main component's LocationSource. Unlike the info variant, it also passes an Android Context
 * to the module.
 */
public final class ContextLocationServiceFactory implements Factory<LocationSource> {
  private final MainModule module;

  private final Provider<Logger> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RxPermissionWrapper> storeProvider;

  private final Provider<LocationTracker> locationProvider;

  public ContextLocationServiceFactory(MainModule module,
      Provider<Logger> apiProvider,
      Provider<Context> contextProvider,
      Provider<RxPermissionWrapper> storeProvider,
      Provider<LocationTracker> locationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.locationProvider = locationProvider;
  }

  public static ContextLocationServiceFactory create(MainModule module,
      Provider<Logger> apiProvider,
      Provider<Context> contextProvider,
      Provider<RxPermissionWrapper> storeProvider,
      Provider<LocationTracker> locationProvider) {
    return new ContextLocationServiceFactory(module, apiProvider, contextProvider, storeProvider, locationProvider);
  }

  public static LocationSource provideLocationService(MainModule module,
      Logger api, Context context, RxPermissionWrapper store,
      LocationTracker locationTracker) {
    // Parameter order is logger, context, permission wrapper, tracker. It differs from the info
    // module's method signature, so the two factories cannot share a call.
    return Preconditions.checkNotNull(module.provideRxLocationManager(api, context, store, locationTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public LocationSource get() {
    // Each get() resolves all four providers in order and builds a new LocationSource through the
    // module. No instance is reused between calls.
    return provideLocationService(module, apiProvider.get(), contextProvider.get(), storeProvider.get(), locationProvider.get());
  }
}
