/*
 * Exposes MainModule's getCoreActivity as a Dagger Factory for SearchActivity<?>. get() and the
 * static method both end in the module call and its null check.
 */
package lt.telnolor.tasker.core.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.core.ui.factory.SearchActivity;

/**
 * Supplies the SearchActivity<?> from MainModule. Each get() asks the module again, with no
 * caching in this class.
 */
public final class SearchActivityFactory implements Factory<SearchActivity<?>> {
    /**
     * The module read on every call; it is set once at construction.
     */
    private final MainModule module;

    public SearchActivityFactory(MainModule module) {
        this.module = module;
    }

    /**
     * Only forwards to the constructor, which stores the module without calling it.
     */
    public static SearchActivityFactory create(MainModule module) {
        return new SearchActivityFactory(module);
    }

    /**
     * The method is named getCoreActivity, but its return type is SearchActivity<?>, so callers
     * cannot rely on the type argument.
     */
    public static SearchActivity<?> getCoreActivity(MainModule module) {
        // A null from getCoreActivity() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.getCoreActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchActivity<?> get() {
        // Goes through the static method, so both paths share the same null check.
        return getCoreActivity(module);
    }
}
