/*
 * Supplies Dagger with CustomFieldRepository objects by calling
 * DaoModule.provideCustomFieldRepository with a Logger, a Context and a Handler. get() reads each
 * of the three providers again on every call and passes the values to the static method, which
 * invokes the module and rejects a null result. create() only forwards to the constructor.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;

/**
 * The factory keeps no repository of its own, so every get() runs the module method again; getting
 * one shared repository depends on whatever scoping wraps this factory.
 */
public final class CustomFieldRepositoryFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.dao.CustomFieldRepository> {
    private final DaoModule module;

    private final javax.inject.Provider<app.logging.Logger> loggerProvider;

    private final javax.inject.Provider<android.content.Context> contextProvider;

    private final javax.inject.Provider<android.os.Handler> handlerProvider;

    public CustomFieldRepositoryFactory(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public lt.telnolor.tasker.core.dao.CustomFieldRepository get() {
        return provideCustomFieldRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

    public static CustomFieldRepositoryFactory create(DaoModule module, javax.inject.Provider<app.logging.Logger> loggerProvider, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<android.os.Handler> handlerProvider) {
        return new CustomFieldRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Proxies {@link DaoModule#provideCustomFieldRepository(Logger, Context, Handler)}.
     */
    public static lt.telnolor.tasker.core.dao.CustomFieldRepository provideCustomFieldRepository(DaoModule instance, app.logging.Logger logger, android.content.Context context, android.os.Handler resolverHandler) {
        // checkNotNull throws NullPointerException with this message when the module returns null,
        // so a bad binding fails here, where the object is built.
        return dagger.internal.Preconditions.checkNotNull(instance.provideCustomFieldRepository(logger, context, resolverHandler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
