/*
 * Exposes RemarkModule's provideRxPermission as a Dagger Factory. The graph can ask for an
 * RxPermissionWrapper through get(), or a caller that holds the module can call the static method
 * directly.
 */
package lt.telnolor.tasker.core.di.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper bound by RemarkModule. Each get() asks the module again, so any
 * reuse of the instance depends on the module.
 */
public final class RemarkModuleProvideRxPermissionFactory implements Factory<RxPermissionWrapper> {
    /**
     * The single module that every call reads from; it is set once and never replaced.
     */
    private final RemarkModule module;

    /**
     * Stores the module without calling it, so no wrapper exists until get() or
     * provideRxPermission runs.
     */
    public RemarkModuleProvideRxPermissionFactory(RemarkModule module) {
        this.module = module;
    }

    /**
     * A static entry point that only forwards to the constructor.
     */
    public static RemarkModuleProvideRxPermissionFactory create(RemarkModule module) {
        return new RemarkModuleProvideRxPermissionFactory(module);
    }

    public static RxPermissionWrapper provideRxPermission(RemarkModule module) {
        // A null from provideRxPermission() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Goes through the static method, so both paths reject a null in the same way.
     */
    @Override
    public RxPermissionWrapper get() {
        return provideRxPermission(module);
    }
}
