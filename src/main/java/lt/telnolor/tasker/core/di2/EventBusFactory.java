/*
 * Exposes LoggingModule.provideEventBus as a Dagger Factory for EventBus. The factory stores the
 * module and a DelegatingLogger provider. get() resolves the logger and passes it to the static
 * proxy, which calls the module and throws if the result is null. No EventBus is cached here.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Supplies EventBus from LoggingModule.provideEventBus, built from a DelegatingLogger.
 */
public final class EventBusFactory implements Factory<EventBus>
{
    /**
     * Module that constructs the EventBus on each get().
     */
    private final LoggingModule module;
    private final Provider<DelegatingLogger> delegatingLoggerProvider;

    /**
     * Stores references only; the logger is not resolved until get().
     */
    public EventBusFactory(LoggingModule module, Provider<DelegatingLogger> delegatingLoggerProvider) {
        this.module = module;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
    }

    /**
     * Static creation path matching the constructor.
     */
    public static EventBusFactory create(LoggingModule module, Provider<DelegatingLogger> delegatingLoggerProvider){
        return new EventBusFactory(module, delegatingLoggerProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null, since the provider method is not
     * nullable.
     */
    public static EventBus proxyProvideEventBus(LoggingModule instance, DelegatingLogger delegatingLogger) {
        return Preconditions.checkNotNull(instance.provideEventBus(delegatingLogger),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventBus get()
    {
        // The DelegatingLogger is fetched from its provider on every call.
        return proxyProvideEventBus(this.module, this.delegatingLoggerProvider.get());
    }
}
