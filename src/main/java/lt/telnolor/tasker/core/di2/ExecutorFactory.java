package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.logging.Logger;

/**
 * Provides the instance that CoreModule creates.
 */
public final class ExecutorFactory implements Factory<Logger> {

    /**
     * Needs no other dependencies; the instance comes from the module alone.
     */
    private final CoreModule module;

    public ExecutorFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public Logger get() {
        // Calls the module on every get(), so a new instance may be made each time unless the
        // binding is scoped.
        return provideExecutor(module);
    }

    public static ExecutorFactory create(CoreModule module) {
        return new ExecutorFactory(module);
    }

    public static Logger provideExecutor(CoreModule module) {
        return Preconditions.checkNotNull(module.createExecutor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
