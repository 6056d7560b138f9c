package lt.telnolor.tasker.core.di.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper bound by RemarkModule. Each get() asks the module again, so any
 * reuse of the instance depends on the module.
 */
public final class AndroidServiceFactory implements Factory<RxPermissionWrapper> {
    private final RemarkModule module;

    public AndroidServiceFactory(RemarkModule module) {
        this.module = module;
    }

    public static AndroidServiceFactory create(RemarkModule module) {
        return new AndroidServiceFactory(module);
    }

    public static RxPermissionWrapper provideAndroidService(RemarkModule module) {
        // A null from provideRxPermission() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RxPermissionWrapper get() {
        return provideAndroidService(module);
    }
}
