/*
 * Supplies Dagger with ObjectCustomValueDao objects by calling
 * DaoModule.provideObjectCustomValueDao with a Logger, a Context and a Handler read from three
 * providers. get() reads each provider again on every call and passes the values to the static
 * method, which invokes the module and rejects null. create() only forwards to the constructor.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * The factory stores only the module and its providers, never a DAO, so every get() leads to a
 * fresh module call; sharing one DAO depends on the scoping around this factory.
 */
public final class ObjectCustomValueDaoFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.dao.ObjectCustomValueDao> {
    private final DaoModule module;

    private final javax.inject.Provider<app.logging.Logger> loggerProvider;

    private final javax.inject.Provider<android.content.Context> contextProvider;

    private final javax.inject.Provider<android.os.Handler> handlerProvider;

    public ObjectCustomValueDaoFactory(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public lt.telnolor.tasker.core.dao.ObjectCustomValueDao get() {
        return provideObjectCustomValueDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

    public static ObjectCustomValueDaoFactory create(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        return new ObjectCustomValueDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Proxies {@link DaoModule#provideObjectCustomValueDao(Logger, Context, Handler)}.
     */
    public static lt.telnolor.tasker.core.dao.ObjectCustomValueDao provideObjectCustomValueDao(DaoModule instance, app.logging.Logger logger, android.content.Context context, android.os.Handler resolverHandler) {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so the failure shows here, not where the DAO is used.
        return dagger.internal.Preconditions.checkNotNull(instance.provideObjectCustomValueDao(logger, context, resolverHandler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
