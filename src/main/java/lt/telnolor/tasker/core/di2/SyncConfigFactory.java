package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Supplies EventBus from LoggingModule.provideLogger, built from a DelegatingLogger.
 */
public final class SyncConfigFactory implements Factory<EventBus>
{
    private final LoggingModule module;
    private final Provider<DelegatingLogger> storeProvider;

    public SyncConfigFactory(LoggingModule module, Provider<DelegatingLogger> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    public static SyncConfigFactory create(LoggingModule module, Provider<DelegatingLogger> storeProvider){
        return new SyncConfigFactory(module, storeProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null, since the provider method is not
     * nullable.
     */
    public static EventBus proxyProvideSyncConfig(LoggingModule instance, DelegatingLogger store) {
        return Preconditions.checkNotNull(instance.provideLogger(store),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventBus get()
    {
        // The DelegatingLogger is fetched from its provider on every call.
        return proxyProvideSyncConfig(this.module, this.storeProvider.get());
    }
}
