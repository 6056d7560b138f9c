/*
 * Supplies a UserDao by resolving a Logger, a Context and a Handler from their providers and
 * handing them to DaoModule.provideUserDao. The static provideUserDao holds the module call and
 * the null check, so it can be used without a factory instance. get() feeds it fresh provider
 * values on every call, and nothing is cached.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.UserDao;

/**
 * Supplies a UserDao from DaoModule using a Logger, Context and Handler. AccountSessionFactory also
 * consumes UserDao as one of its inputs.
 */
public final class UserDaoFactory implements Factory<UserDao> {
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Forwarded to the module untouched; the factory does not use it.
     */
    private final Provider<Handler> handlerProvider;

    public UserDaoFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static UserDaoFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new UserDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    public static UserDao provideUserDao(DaoModule module, Logger logger, Context context, Handler handler) {
        // A null module result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideUserDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserDao get() {
        return provideUserDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

}
