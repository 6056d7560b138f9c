/*
 * Supplies a UserTaskTimeDao by passing a Logger, a Context and a Handler from their providers to
 * a DaoModule method. Each get() resolves all three providers and calls the module again, and a
 * null result is rejected.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.UserTaskTimeDao;

public final class UserTaskTimeDaoFactory implements Factory<UserTaskTimeDao> {
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public UserTaskTimeDaoFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static UserTaskTimeDao provideUserTaskTimeDao(DaoModule module, Logger logger, Context context, Handler handler) {
        // The module method is provideUserTaskTimeRepository, yet its result is returned as
        // UserTaskTimeDao, so its return type must be assignable to UserTaskTimeDao. checkNotNull
        // throws NullPointerException with this message if it returns null.
        return Preconditions.checkNotNull(module.provideUserTaskTimeRepository(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserTaskTimeDaoFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new UserTaskTimeDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    @Override
    public UserTaskTimeDao get() {
        // Providers resolve in argument order, Logger first.
        return provideUserTaskTimeDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }
}
