/*
 * Adapts the provideLocationSource binding of RouteModule to a Factory. The constructor or
 * create() stores the module with logger, Context, RxPermissionWrapper and LocationTracker
 * providers. get() resolves the four providers and passes the values to the static
 * provideLocationSource(), which calls the module and rejects a null LocationSource. The static
 * method stands alone for callers with resolved values, and nothing is cached between calls.
 */
package lt.telnolor.tasker.core.di.places;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.location.LocationTracker;

/**
 * Builds the LocationSource from RouteModule out of a LocationTracker plus three other
 * dependencies. The providers are stored unresolved, so each get() fetches them again.
 */
public final class RouteModuleProvideLocationSourceFactory implements Factory<LocationSource> {
    /**
     * The module that turns the four resolved dependencies into a LocationSource; it is shared by
     * every get().
     */
    private final RouteModule module;

    /**
     * Resolved first in get(); its value is the first argument to the module.
     */
    private final Provider<app.logging.Logger> loggerProvider;

    /**
     * Its Context is handed to the module under the parameter name appContext.
     */
    private final Provider<Context> contextProvider;

    /**
     * Resolved third; its value is the rxPermission argument of the module method.
     */
    private final Provider<RxPermissionWrapper> rxPermissionProvider;

    /**
     * Resolved last in get(). Its value is the fourth argument, locationTracker, from which the
     * module builds the LocationSource.
     */
    private final Provider<LocationTracker> locationTrackerProvider;

    /**
     * Storing providers instead of values keeps construction cheap and allows wiring before the
     * dependencies exist.
     */
    public RouteModuleProvideLocationSourceFactory(RouteModule module,
            Provider<app.logging.Logger> loggerProvider,
            Provider<Context> contextProvider,
            Provider<RxPermissionWrapper> rxPermissionProvider,
            Provider<LocationTracker> locationTrackerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.rxPermissionProvider = rxPermissionProvider;
        this.locationTrackerProvider = locationTrackerProvider;
    }

    public static RouteModuleProvideLocationSourceFactory create(RouteModule module,
            Provider<app.logging.Logger> loggerProvider,
            Provider<Context> contextProvider,
            Provider<RxPermissionWrapper> rxPermissionProvider,
            Provider<LocationTracker> locationTrackerProvider) {
        return new RouteModuleProvideLocationSourceFactory(module, loggerProvider, contextProvider, rxPermissionProvider, locationTrackerProvider);
    }

    /**
     * The static form lets callers pass already-resolved dependencies. A null result from the
     * module fails here with a NullPointerException.
     */
    public static LocationSource provideLocationSource(RouteModule module, app.logging.Logger logger,
            Context appContext, RxPermissionWrapper rxPermission, LocationTracker locationTracker) {
        // The module receives logger, appContext, rxPermission and locationTracker in exactly the
        // order they were passed in here.
        return Preconditions.checkNotNull(module.provideLocationSource(logger, appContext, rxPermission, locationTracker), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationSource get() {
        // All four providers are resolved on every call, in argument order. Reuse of the returned
        // LocationSource depends on the module or on the scoping of the providers.
        return provideLocationSource(module, loggerProvider.get(), contextProvider.get(), rxPermissionProvider.get(), locationTrackerProvider.get());
    }
}
