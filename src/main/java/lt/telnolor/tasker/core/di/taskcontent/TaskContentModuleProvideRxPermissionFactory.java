/*
 * Adapts TaskContentModule.provideRxPermission() to Dagger's Factory, so components can obtain a
 * RxPermissionWrapper. The module method takes no arguments, so the factory holds no providers.
 */
package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;

/**
 * Supplies the RxPermissionWrapper bound by TaskContentModule. Each get() asks the module again,
 * so any reuse of the instance depends on the module.
 */
public final class TaskContentModuleProvideRxPermissionFactory implements Factory<RxPermissionWrapper> {
    /**
     * Sole state; the module is called on every get().
     */
    private final TaskContentModule module;

    public TaskContentModuleProvideRxPermissionFactory(TaskContentModule module) {
        this.module = module;
    }

    /**
     * Creates a new factory on each call; equivalent to the public constructor.
     */
    public static TaskContentModuleProvideRxPermissionFactory create(TaskContentModule module) {
        return new TaskContentModuleProvideRxPermissionFactory(module);
    }

    public static RxPermissionWrapper provideRxPermission(TaskContentModule module) {
        // A null from provideRxPermission() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RxPermissionWrapper get() {
        return provideRxPermission(module);
    }
}
