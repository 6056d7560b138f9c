package lt.telnolor.tasker.core.di.taskcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.commons.SnackBarShower;

/**
 * Supplies the SnackBarShower through the module's provideScreenHost(). Each get() asks the module
 * again, with no caching in this class.
 */
public final class CommonActionsFactory implements Factory<SnackBarShower> {
    private final TaskContentModule module;

    public CommonActionsFactory(TaskContentModule module) {
        this.module = module;
    }

    public static CommonActionsFactory create(TaskContentModule module) {
        return new CommonActionsFactory(module);
    }

    public static SnackBarShower provideCommonActions(TaskContentModule module) {
        // A null from provideScreenHost() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideScreenHost(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SnackBarShower get() {
        return provideCommonActions(module);
    }
}
