/*
 * Supplies a NotificationDispatcher by passing a Logger and a Context to
 * NotificationModule.provideNotificationDispatcher. get() reads the logger provider, then the
 * context provider, and forwards both with the module to the static
 * proxyProvideNotificationDispatcher, where the module is called and a null result is rejected.
 * Code that already has a Logger and a Context can call that static method directly and skip the
 * providers.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;

/**
 * Supplies NotificationDispatcher from NotificationModule using a Logger and a Context.
 */
public final class NotificationDispatcherFactory implements Factory<NotificationDispatcher>
{
    /**
     * The NotificationModule instance that every call goes through; it is held for the factory's
     * lifetime.
     */
    private final NotificationModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;

    public NotificationDispatcherFactory(NotificationModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    public static NotificationDispatcherFactory create(NotificationModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider){
        // Same as the constructor. The providers are stored as given and not asked until get().
        return new NotificationDispatcherFactory(module, loggerProvider, contextProvider);
    }

    /**
     * Throws a NullPointerException if provideNotificationDispatcher returns null, since it is not marked
     * nullable.
     */
    public static NotificationDispatcher proxyProvideNotificationDispatcher(NotificationModule instance, Logger logger, Context context) {
        return Preconditions.checkNotNull(instance.provideNotificationDispatcher(logger, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NotificationDispatcher get()
    {
        // This factory builds a new dispatcher on every call, so the Singleton on the module
        // method takes effect only where the component caches it.
        return proxyProvideNotificationDispatcher(this.module, this.loggerProvider.get(), this.contextProvider.get());
    }
}
