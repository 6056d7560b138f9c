/*
 * Adapts CoreModule.provideAsyncLogger() to Dagger's Factory. Both get() and the static
 * provideAsyncLogger return the module's Logger after a null check.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.logging.Logger;

/**
 * Provides the instance that CoreModule creates.
 */
public final class AsyncLoggerFactory implements Factory<Logger> {

    /**
     * Needs no other dependencies; the instance comes from the module alone.
     */
    private final CoreModule module;

    /**
     * Stores the module as given, with no null check.
     */
    public AsyncLoggerFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public Logger get() {
        // Calls the module on every get(), so a new instance may be made each time unless the
        // binding is scoped.
        return provideAsyncLogger(module);
    }

    public static AsyncLoggerFactory create(CoreModule module) {
        return new AsyncLoggerFactory(module);
    }

    /**
     * Returns the module's Logger unchanged (an AsyncLogger wrapping its own AndroidLogger, as
     * CoreModule builds it). Throws NullPointerException if the module returns null.
     */
    public static Logger provideAsyncLogger(CoreModule module) {
        return Preconditions.checkNotNull(module.provideAsyncLogger(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
