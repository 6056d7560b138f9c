/*
 * Supplies an ObjectResponsiblePersonRepository by passing a Logger, a Context and a Handler, each
 * taken from its provider, to DaoModule.provideObjectResponsiblePersonRepository. The constructor
 * and create only store references, and no provider is touched until get(). The static provide
 * method holds the call and the null check. get() resolves the providers afresh each time, so
 * nothing is cached in the factory.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ObjectResponsiblePersonRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class ObjectResponsiblePersonRepositoryFactory implements Factory<ObjectResponsiblePersonRepository> {
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public ObjectResponsiblePersonRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ObjectResponsiblePersonRepository provideObjectResponsiblePersonRepository(DaoModule module, Logger logger, Context context, Handler handler) {
        // checkNotNull throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideObjectResponsiblePersonRepository(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ObjectResponsiblePersonRepositoryFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new ObjectResponsiblePersonRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    @Override
    public ObjectResponsiblePersonRepository get() {
        // Arguments resolve left to right: Logger first, then Context, then Handler.
        return provideObjectResponsiblePersonRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

}
