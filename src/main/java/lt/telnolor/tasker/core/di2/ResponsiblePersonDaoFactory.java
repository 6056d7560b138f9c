/*
 * Builds a data-layer ResponsiblePersonRepository by passing a Logger, a Context and a Handler to
 * DaoModule.provideResponsiblePersonDao. The constructor and create store the module and three
 * providers without resolving them. get() resolves the providers and hands the values to the
 * static proxy, which makes the module call and throws on null.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ResponsiblePersonRepository;

/**
 * Supplies ResponsiblePersonRepository from DaoModule, built from a Logger, a Context and a
 * Handler.
 */
public final class ResponsiblePersonDaoFactory implements Factory<ResponsiblePersonRepository>
{
    private final DaoModule module;
    /**
     * Supplies the Logger, the first module argument.
     */
    private final Provider<Logger> loggerProvider;
    /**
     * Supplies the Context, passed second.
     */
    private final Provider<Context> contextProvider;
    /**
     * Supplies the Handler, passed third. In ResolverHandlerFactory a Handler is built from a
     * HandlerThread, though which binding feeds this provider is decided elsewhere.
     */
    private final Provider<Handler> handlerProvider;

    public ResponsiblePersonDaoFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    /**
     * Equivalent to the constructor. No repository is created here.
     */
    public static ResponsiblePersonDaoFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider){
        return new ResponsiblePersonDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * A null result from provideResponsiblePersonRepository is turned into a NullPointerException.
     */
    public static ResponsiblePersonRepository proxyProvideResponsiblePersonDao(DaoModule instance, Logger logger, Context context, Handler handler) {
        // The module method actually invoked is provideResponsiblePersonDao. Its non-null result
        // is returned as the same reference.
        return Preconditions.checkNotNull(instance.provideResponsiblePersonDao(logger, context, handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ResponsiblePersonRepository get()
    {
        // Each get fetches all three dependencies again, in the order logger, context, handler.
        return proxyProvideResponsiblePersonDao(this.module, this.loggerProvider.get(), this.contextProvider.get(), this.handlerProvider.get());
    }
}
