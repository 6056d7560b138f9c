/*
 * Exposes the DataNotFilledListener that TaskContentModule provides as a Factory. The constructor
 * or create() captures the module, and each get() forwards to the static
 * provideDataNotFilledListener(), which calls the module and rejects a null listener.
 */
package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.client.ui.task_content.menu.DataNotFilledListener;

/**
 * Supplies the DataNotFilledListener bound by TaskContentModule. Each get() asks the module again,
 * so any reuse of the instance depends on the module.
 */
public final class TaskContentModuleProvideDataNotFilledListenerFactory implements Factory<DataNotFilledListener> {
    /**
     * The only field; the module method has no parameters, so no providers are stored with it.
     */
    private final TaskContentModule module;

    public TaskContentModuleProvideDataNotFilledListenerFactory(TaskContentModule module) {
        this.module = module;
    }

    public static TaskContentModuleProvideDataNotFilledListenerFactory create(TaskContentModule module) {
        return new TaskContentModuleProvideDataNotFilledListenerFactory(module);
    }

    public static DataNotFilledListener provideDataNotFilledListener(TaskContentModule module) {
        // A null from provideDataNotFilledListener() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideDataNotFilledListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DataNotFilledListener get() {
        // Nothing is stored between calls, so each call costs one module invocation plus one null
        // check.
        return provideDataNotFilledListener(module);
    }
}
