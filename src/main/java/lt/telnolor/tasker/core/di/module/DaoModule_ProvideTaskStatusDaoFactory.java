/*
 * Adapts the TaskStatusDao binding of DaoModule to dagger.internal.Factory. The constructor or
 * create() stores the module and logger, context and handler providers without resolving them.
 * get() resolves all three and passes them through the static provideTaskStatusDao(), which asks
 * the module for the DAO and rejects a null result. Callers holding resolved values can use the
 * static method without an instance.
 */
package lt.telnolor.tasker.core.di.module;

import android.content.Context;
import android.os.Handler;

import lt.telnolor.tasker.core.di2.DaoModule;

/**
 * This is the Dagger factory for the TaskStatusDao binding. It holds no state beyond the module and
 * its providers, so every get() delegates to DaoModule again.
 */
public final class DaoModule_ProvideTaskStatusDaoFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.dao.TaskStatusDao> {
    /**
     * The module that builds each TaskStatusDao; every get() on this factory uses this same
     * instance.
     */
    private final DaoModule module;

    private final javax.inject.Provider<app.logging.Logger> loggerProvider;

    private final javax.inject.Provider<android.content.Context> contextProvider;

    /**
     * Supplies the Handler that the module receives as resolverHandler.
     */
    private final javax.inject.Provider<android.os.Handler> handlerProvider;

    public DaoModule_ProvideTaskStatusDaoFactory(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public lt.telnolor.tasker.core.dao.TaskStatusDao get() {
        // Resolution order is logger, context, handler, and it repeats on every call. Any reuse of
        // the DAO comes from the module or from provider scoping.
        return provideTaskStatusDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

    public static DaoModule_ProvideTaskStatusDaoFactory create(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        return new DaoModule_ProvideTaskStatusDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Proxies {@link DaoModule#provideTaskStatusDao(Logger, Context, Handler)}.
     */
    public static lt.telnolor.tasker.core.dao.TaskStatusDao provideTaskStatusDao(DaoModule instance, app.logging.Logger logger, android.content.Context context, android.os.Handler resolverHandler) {
        // The arguments pass through unchanged. A null return makes checkNotNull throw
        // NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideTaskStatusDao(logger, context, resolverHandler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
