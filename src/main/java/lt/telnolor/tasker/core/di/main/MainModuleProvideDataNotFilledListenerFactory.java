/*
 * Exposes MainModule's provideDataNotFilledListener as a Dagger Factory. The graph can ask for a
 * DataNotFilledListener through get(), or a caller that holds the module can call the static
 * method directly.
 */
package lt.telnolor.tasker.core.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lt.telnolor.tasker.client.ui.task_content.menu.DataNotFilledListener;

/**
 * Supplies the DataNotFilledListener bound by MainModule. Each get() calls the module again, so
 * any caching or scoping is decided by the module method.
 */
public final class MainModuleProvideDataNotFilledListenerFactory implements Factory<DataNotFilledListener> {
    /**
     * The module that every call reads from; it is set once at construction.
     */
    private final MainModule module;

    public MainModuleProvideDataNotFilledListenerFactory(MainModule module) {
        this.module = module;
    }

    /**
     * A static entry point that only forwards to the constructor, which stores the module without
     * calling it.
     */
    public static MainModuleProvideDataNotFilledListenerFactory create(MainModule module) {
        return new MainModuleProvideDataNotFilledListenerFactory(module);
    }

    public static DataNotFilledListener provideDataNotFilledListener(MainModule module) {
        // A null from provideDataNotFilledListener() fails here with a NullPointerException rather than
        // reaching an injection site.
        return Preconditions.checkNotNull(module.provideDataNotFilledListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Goes through the static method, so get() and a direct call share the same null check.
     */
    @Override
    public DataNotFilledListener get() {
        return provideDataNotFilledListener(module);
    }
}
