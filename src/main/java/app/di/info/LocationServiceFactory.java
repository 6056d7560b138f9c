package app.di.info;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.location.LocationTracker;

/**
 * Builds a LocationSource from three providers. Nothing is resolved until get() is called, which
 * keeps the dependencies lazy.
 */
public final class LocationServiceFactory implements Factory<LocationSource> {
  private final InfoDetailsActivityModule module;

  private final Provider<Logger> apiProvider;

  private final Provider<RxPermissionWrapper> storeProvider;

  private final Provider<LocationTracker> locationProvider;

  public LocationServiceFactory(InfoDetailsActivityModule module,
      Provider<Logger> apiProvider,
      Provider<RxPermissionWrapper> storeProvider,
      Provider<LocationTracker> locationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.locationProvider = locationProvider;
  }

  public static LocationServiceFactory create(InfoDetailsActivityModule module,
      Provider<Logger> apiProvider,
      Provider<RxPermissionWrapper> storeProvider,
      Provider<LocationTracker> locationProvider) {
    return new LocationServiceFactory(module, apiProvider, storeProvider, locationProvider);
  }

  public static LocationSource provideLocationService(InfoDetailsActivityModule module,
      Logger api, RxPermissionWrapper store, LocationTracker locationTracker) {
    // The argument order must follow the module method's parameters: logger, permission wrapper,
    // then tracker. The field names do not match the types they hold, so go by the types.
    return Preconditions.checkNotNull(module.provideRxLocationManager(api, store, locationTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public LocationSource get() {
    // Each call pulls fresh values from all three providers, in declaration order, before calling
    // the module. Any provider that throws stops the build.
    return provideLocationService(module, apiProvider.get(), storeProvider.get(), locationProvider.get());
  }
}
