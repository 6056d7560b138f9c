/*
 * Produces a LocationSource from MainModule. get() fetches a Logger, a Context, an
 * RxPermissionWrapper and a LocationTracker from their providers and hands them to
 * MainModule.provideRxLocationManager. Unlike the info details factory, it also passes a Context,
 * so the module method it calls takes four arguments. The static create and provideLocationService
 * methods let callers build the factory, or bypass it and supply the dependencies directly.
 */
package app.di.main;

import android.content.Context;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.location.LocationTracker;

public final class ContextLocationServiceFactory implements Factory<LocationSource> {
  private final MainModule module;

  private final Provider<Logger> loggerProvider;

  /**
   * Context is the one dependency this factory needs beyond the info details variant. Its provider
   * is read on each get() call, like the others.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RxPermissionWrapper> rxPermissionWrapperProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  public ContextLocationServiceFactory(MainModule module,
      Provider<Logger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.rxPermissionWrapperProvider = rxPermissionWrapperProvider;
    this.locationTrackerProvider = locationTrackerProvider;
  }

  public static ContextLocationServiceFactory create(MainModule module,
      Provider<Logger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    return new ContextLocationServiceFactory(module, loggerProvider, contextProvider, rxPermissionWrapperProvider, locationTrackerProvider);
  }

  public static LocationSource provideLocationService(MainModule module,
      Logger logger, Context context, RxPermissionWrapper rxPermissionWrapper,
      LocationTracker locationTracker) {
    // The module receives the logger, context, permission wrapper and tracker in that order. If it
    // returns null, checkNotNull throws a NullPointerException with this message rather than
    // passing null into the graph.
    return Preconditions.checkNotNull(module.provideRxLocationManager(logger, context, rxPermissionWrapper, locationTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public LocationSource get() {
    return provideLocationService(module, loggerProvider.get(), contextProvider.get(), rxPermissionWrapperProvider.get(), locationTrackerProvider.get());
  }
}
