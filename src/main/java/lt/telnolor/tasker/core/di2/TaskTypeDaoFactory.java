/*
 * Supplies Dagger with TaskTypeDao objects by calling DaoModule.provideTaskTypeDao with a Logger,
 * a Context and a Handler. get() takes a current value from each of the three providers on every
 * call and passes them to the static method, which invokes the module and rejects a null result.
 * create() only wraps the constructor.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * No DAO is kept here, so each get() reaches the module again; reuse of a single TaskTypeDao
 * depends on the scoping applied around this factory.
 */
public final class TaskTypeDaoFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.dao.TaskTypeDao> {
    private final DaoModule module;

    private final javax.inject.Provider<app.logging.Logger> loggerProvider;

    private final javax.inject.Provider<android.content.Context> contextProvider;

    private final javax.inject.Provider<android.os.Handler> handlerProvider;

    public TaskTypeDaoFactory(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public lt.telnolor.tasker.core.dao.TaskTypeDao get() {
        return provideTaskTypeDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

    public static TaskTypeDaoFactory create(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        return new TaskTypeDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Proxies {@link DaoModule#provideTaskTypeDao(Logger, Context, Handler)}.
     */
    public static lt.telnolor.tasker.core.dao.TaskTypeDao provideTaskTypeDao(DaoModule instance, app.logging.Logger logger, android.content.Context context, android.os.Handler resolverHandler) {
        // checkNotNull turns a null from the module into NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideTaskTypeDao(logger, context, resolverHandler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
