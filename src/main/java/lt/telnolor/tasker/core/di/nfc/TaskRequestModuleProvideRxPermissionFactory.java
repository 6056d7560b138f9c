/*
 * Exposes the RxPermissionWrapper that TaskRequestModule provides as a Factory. The constructor or
 * create() captures the module, and each get() goes through the static provideRxPermission(),
 * which calls the module and rejects a null result.
 */
package lt.telnolor.tasker.core.di.nfc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper bound by TaskRequestModule. Each get() asks the module again,
 * so any reuse of the instance depends on the module.
 */
public final class TaskRequestModuleProvideRxPermissionFactory implements Factory<RxPermissionWrapper> {
    /**
     * The only state in this factory; the module method takes no parameters, so no providers are
     * stored alongside it.
     */
    private final TaskRequestModule module;

    public TaskRequestModuleProvideRxPermissionFactory(TaskRequestModule module) {
        this.module = module;
    }

    public static TaskRequestModuleProvideRxPermissionFactory create(TaskRequestModule module) {
        return new TaskRequestModuleProvideRxPermissionFactory(module);
    }

    public static RxPermissionWrapper provideRxPermission(TaskRequestModule module) {
        // A null from provideRxPermission() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RxPermissionWrapper get() {
        return provideRxPermission(module);
    }
}
