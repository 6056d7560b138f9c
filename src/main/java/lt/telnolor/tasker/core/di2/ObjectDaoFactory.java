/*
 * Supplies an ObjectDao by resolving a Logger, a Context and a Handler and passing them to
 * DaoModule.provideObjectDao. The static provide method performs the call and the null check, and
 * create wraps the constructor. get() ties them together by resolving the three providers on each
 * call, so nothing is cached here.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ObjectDao;

/**
 * Supplies an ObjectDao from DaoModule. The Handler is passed through as handler, the same way
 * it is for the other DAO factories in this module.
 */
public final class ObjectDaoFactory implements Factory<ObjectDao> {
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Only forwarded to the module; this factory never uses the Handler itself.
     */
    private final Provider<Handler> handlerProvider;

    public ObjectDaoFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ObjectDaoFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new ObjectDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    public static ObjectDao provideObjectDao(DaoModule module, Logger logger, Context context, Handler handler) {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideObjectDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ObjectDao get() {
        // Providers run in argument order: Logger, then Context, then Handler.
        return provideObjectDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

}
