/*
 * Supplies a TravelDao by passing a Logger, a Context and a Handler from their providers to
 * DaoModule.provideTravelDao. create only wraps the constructor. The lookup and the module call
 * run on each get(), and a null result is turned into a NullPointerException.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TravelDao;

public final class TravelDaoFactory implements Factory<TravelDao> {
    /**
     * Held for the factory's lifetime and used on every call.
     */
    private final DaoModule module;

    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public TravelDaoFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static TravelDaoFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new TravelDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    public static TravelDao provideTravelDao(DaoModule module, Logger logger, Context context, Handler handler) {
        // The message becomes the NullPointerException text when the module yields null.
        return Preconditions.checkNotNull(module.provideTravelDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TravelDao get() {
        // Logger, Context and Handler are resolved in that order on each call.
        return provideTravelDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

}
