package lt.telnolor.tasker.core.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.factory.SearchActivity;

/**
 * Supplies the SearchActivity<?> from MainModule. Each get() asks the module again, with no
 * caching in this class.
 */
public final class ControllerFactory implements Factory<SearchActivity<?>> {
    private final MainModule module;

    public ControllerFactory(MainModule module) {
        this.module = module;
    }

    public static ControllerFactory create(MainModule module) {
        return new ControllerFactory(module);
    }

    public static SearchActivity<?> provideController(MainModule module) {
        // A null from getCoreActivity() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.getCoreActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchActivity<?> get() {
        return provideController(module);
    }
}
