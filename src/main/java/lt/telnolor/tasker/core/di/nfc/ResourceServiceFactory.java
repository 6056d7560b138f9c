package lt.telnolor.tasker.core.di.nfc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper bound by TaskRequestModule. Each get() asks the module again,
 * so any reuse of the instance depends on the module.
 */
public final class ResourceServiceFactory implements Factory<RxPermissionWrapper> {
    private final TaskRequestModule module;

    public ResourceServiceFactory(TaskRequestModule module) {
        this.module = module;
    }

    public static ResourceServiceFactory create(TaskRequestModule module) {
        return new ResourceServiceFactory(module);
    }

    public static RxPermissionWrapper provideResourceService(TaskRequestModule module) {
        // A null from provideRxPermission() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RxPermissionWrapper get() {
        return provideResourceService(module);
    }
}
