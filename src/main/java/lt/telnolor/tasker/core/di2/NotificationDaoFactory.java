/*
 * Produces a NotificationDao by passing a Logger, a Context and a Handler to
 * DaoModule.provideNotificationDao. get() reads each provider once and calls the static
 * provideNotificationDao, which makes the module call and the null check. Code already holding the
 * three dependencies can therefore skip the providers and call it directly. The factory stores
 * only the module and the providers and caches no result, so any reuse of instances is left to the
 * caller.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.NotificationDao;
import app.logging.Logger;

/**
 * Provides the NotificationDao instance.
 */
public final class NotificationDaoFactory implements Factory<NotificationDao> {

    /**
     * The module whose provideNotificationDao method creates every result; it is fixed at
     * construction.
     */
    private final DaoModule module;
    /**
     * Same inputs as TaskRequestFileDaoFactory; only the module method called differs.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public NotificationDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
                          Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public NotificationDao get() {
        // Providers resolve in logger, context, handler order on each get(), so all three are
        // fetched even if the module ignores one.
        return provideNotificationDao(module,
                loggerProvider.get(),
                contextProvider.get(),
                handlerProvider.get());
    }

    public static NotificationDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
                                        Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        // Equivalent to the constructor; no argument is checked for null here.
        return new NotificationDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * The order Logger, Context, Handler is what the module
     * method receives.
     */
    public static NotificationDao provideNotificationDao(DaoModule module, Logger logger, Context context, Handler handler) {
        // A null NotificationDao from the module fails here with NullPointerException.
        return Preconditions.checkNotNull(module.provideNotificationDao(logger, context, handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
