/*
 * Exposes the RxPermissionWrapper that RouteModule provides as a Factory. The constructor or
 * create() stores the module, and each get() calls the static provideRxPermission(), which asks
 * the module for the wrapper and null-checks it.
 */
package lt.telnolor.tasker.core.di.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper bound by RouteModule. Each get() asks the module again, so any
 * reuse of the instance depends on the module.
 */
public final class RouteModuleProvideRxPermissionFactory implements Factory<RxPermissionWrapper> {
    /**
     * The only state here; since the module method takes no arguments, no providers are stored.
     */
    private final RouteModule module;

    public RouteModuleProvideRxPermissionFactory(RouteModule module) {
        this.module = module;
    }

    public static RouteModuleProvideRxPermissionFactory create(RouteModule module) {
        return new RouteModuleProvideRxPermissionFactory(module);
    }

    public static RxPermissionWrapper provideRxPermission(RouteModule module) {
        // A null from provideRxPermission() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RxPermissionWrapper get() {
        return provideRxPermission(module);
    }
}
