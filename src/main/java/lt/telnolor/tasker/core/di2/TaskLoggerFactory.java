/*
 * Produces a TaskLogger by resolving a Logger from loggerProvider on each get() and passing it
 * with CoreModule to the static provide method, which throws NullPointerException if the module
 * returns null. The factory caches nothing, so every get() calls the module again.
 */
package lt.telnolor.tasker.core.di2;

/**
 * This factory produces the TaskLogger from CoreModule.provideTaskLogger. It
 * depends only on the Logger binding.
 */
public final class TaskLoggerFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.utils.logging.TaskLogger> {
    private final CoreModule module;

    /**
     * Resolved on every get(); its Logger is passed to the module unchecked.
     */
    private final javax.inject.Provider<app.logging.Logger> loggerProvider;

    public TaskLoggerFactory(CoreModule module, javax.inject.Provider<app.logging.Logger> loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public lt.telnolor.tasker.core.utils.logging.TaskLogger get() {
        return provideTaskLogger(module, loggerProvider.get());
    }

    /**
     * Same as the constructor; the provider is stored without being called.
     */
    public static TaskLoggerFactory create(CoreModule module, javax.inject.Provider<app.logging.Logger> loggerProvider) {
        return new TaskLoggerFactory(module, loggerProvider);
    }

    /**
     * Proxies {@link CoreModule#provideTaskLogger(Logger)}.
     */
    public static lt.telnolor.tasker.core.utils.logging.TaskLogger provideTaskLogger(CoreModule instance, app.logging.Logger logger) {
        // A null TaskLogger from the module raises a NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideTaskLogger(logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
