/*
 * Supplies the SchedulerProvider that AppModule.provideSchedulerProvider returns. The only state
 * is the module, and get() delegates to the static proxy, which calls the module and rejects null.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

/**
 * Supplies SchedulerProvider from AppModule; it has no dependencies.
 */
public final class SchedulerProviderFactory implements Factory<SchedulerProvider>
{
    private final AppModule module;

    /**
     * Stores the module only. The module method is not called until get().
     */
    public SchedulerProviderFactory(AppModule module) {
        this.module = module;
    }

    public static SchedulerProviderFactory create(AppModule module){
        return new SchedulerProviderFactory(module);
    }

    /**
     * A null SchedulerProvider from the module triggers a NullPointerException.
     */
    public static SchedulerProvider proxyProvideSchedulerProvider(AppModule instance) {
        // Every invocation calls the module again; no instance is cached here.
        return Preconditions.checkNotNull(instance.provideSchedulerProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SchedulerProvider get()
    {
        // The module is the only input.
        return proxyProvideSchedulerProvider(this.module);
    }
}
