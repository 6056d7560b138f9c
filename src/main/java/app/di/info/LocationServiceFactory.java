/*
 * Builds a LocationSource for the info details scope by taking a Logger, an RxPermissionWrapper
 * and a LocationTracker from their providers and passing them to
 * InfoDetailsActivityModule.provideRxLocationManager. The providers are stored at construction and
 * read only when get() runs. Each get() call therefore resolves the dependencies again and asks
 * the module again. Whether callers share one instance depends on those providers and the module.
 */
package app.di.info;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.location.LocationTracker;

public final class LocationServiceFactory implements Factory<LocationSource> {
  private final InfoDetailsActivityModule module;

  /**
   * These providers are read lazily in get(), not in the constructor, so building the factory does
   * not create the logger, wrapper or tracker.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<RxPermissionWrapper> rxPermissionWrapperProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  public LocationServiceFactory(InfoDetailsActivityModule module,
      Provider<Logger> loggerProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.rxPermissionWrapperProvider = rxPermissionWrapperProvider;
    this.locationTrackerProvider = locationTrackerProvider;
  }

  public static LocationServiceFactory create(InfoDetailsActivityModule module,
      Provider<Logger> loggerProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    return new LocationServiceFactory(module, loggerProvider, rxPermissionWrapperProvider, locationTrackerProvider);
  }

  public static LocationSource provideLocationService(InfoDetailsActivityModule module,
      Logger logger, RxPermissionWrapper rxPermissionWrapper, LocationTracker locationTracker) {
    // The argument order must follow the module method's parameters: logger, permission wrapper,
    // then tracker.
    return Preconditions.checkNotNull(module.provideRxLocationManager(logger, rxPermissionWrapper, locationTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public LocationSource get() {
    // Java evaluates arguments left to right, so the providers are invoked in the order logger,
    // permission wrapper, tracker. A null module result makes checkNotNull throw a
    // NullPointerException.
    return provideLocationService(module, loggerProvider.get(), rxPermissionWrapperProvider.get(), locationTrackerProvider.get());
  }
}
