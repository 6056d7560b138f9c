package lt.telnolor.tasker.core.di.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper bound by RouteModule. Each get() asks the module again, so any
 * reuse of the instance depends on the module.
 */
public final class AndroidServiceProviderFactory implements Factory<RxPermissionWrapper> {
    private final RouteModule module;

    public AndroidServiceProviderFactory(RouteModule module) {
        this.module = module;
    }

    public static AndroidServiceProviderFactory create(RouteModule module) {
        return new AndroidServiceProviderFactory(module);
    }

    public static RxPermissionWrapper provideAndroidService(RouteModule module) {
        // A null from provideRxPermission() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RxPermissionWrapper get() {
        return provideAndroidService(module);
    }
}
