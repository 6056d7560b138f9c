/*
 * Supplies Dagger with ObjectCustomFieldDao objects by calling
 * DaoModule.provideObjectCustomFieldDao with a Logger, a Context and a Handler. get() pulls a
 * fresh value from each provider on every call and passes them to the static method, which invokes
 * the module and turns a null return into an exception. create() only wraps the constructor.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * The factory caches nothing, so each get() builds a new dao2 ObjectCustomFieldDao through the
 * module; a single shared instance depends on the scoping that wraps this factory.
 */
public final class ObjectCustomFieldDaoFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.dao.ObjectCustomFieldDao> {
    private final DaoModule module;

    private final javax.inject.Provider<app.logging.Logger> loggerProvider;

    private final javax.inject.Provider<android.content.Context> contextProvider;

    private final javax.inject.Provider<android.os.Handler> handlerProvider;

    public ObjectCustomFieldDaoFactory(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public lt.telnolor.tasker.core.dao.ObjectCustomFieldDao get() {
        return provideObjectCustomFieldDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

    public static ObjectCustomFieldDaoFactory create(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        return new ObjectCustomFieldDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Proxies {@link DaoModule#provideObjectCustomFieldDao(Logger, Context, Handler)}.
     */
    public static lt.telnolor.tasker.core.dao.ObjectCustomFieldDao provideObjectCustomFieldDao(DaoModule instance, app.logging.Logger logger, android.content.Context context, android.os.Handler resolverHandler) {
        // A null from the module method raises NullPointerException with this message instead of
        // being injected.
        return dagger.internal.Preconditions.checkNotNull(instance.provideObjectCustomFieldDao(logger, context, resolverHandler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
