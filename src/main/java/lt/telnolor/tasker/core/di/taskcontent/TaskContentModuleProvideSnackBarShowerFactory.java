/*
 * Adapts TaskContentModule's SnackBarShower binding to Dagger's Factory. get() forwards to the
 * static provideSnackBarShower, which calls the module and rejects null.
 * WorkModuleProvideSnackBarShowerFactory binds the same type from WorkModule instead.
 */
package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Supplies the SnackBarShower through the module's provideSnackBarShower(). Each get() asks the module
 * again, with no caching in this class.
 */
public final class TaskContentModuleProvideSnackBarShowerFactory implements Factory<SnackBarShower> {
    /**
     * Only field. A null module is not checked here and would fail with NullPointerException on
     * the first get().
     */
    private final TaskContentModule module;

    public TaskContentModuleProvideSnackBarShowerFactory(TaskContentModule module) {
        this.module = module;
    }

    /**
     * Static alternative to the constructor with the same single argument.
     */
    public static TaskContentModuleProvideSnackBarShowerFactory create(TaskContentModule module) {
        return new TaskContentModuleProvideSnackBarShowerFactory(module);
    }

    public static SnackBarShower provideSnackBarShower(TaskContentModule module) {
        // A null from provideSnackBarShower() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideSnackBarShower(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SnackBarShower get() {
        return provideSnackBarShower(module);
    }
}
