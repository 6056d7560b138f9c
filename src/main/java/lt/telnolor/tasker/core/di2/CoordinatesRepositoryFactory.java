/*
 * Supplies a CoordinatesRepository: get() pulls a Logger, a Context and a Handler from the three
 * providers, forwards them to DaoModule.provideCoordinatesRepository and returns the result only
 * if it is non-null. Only the module and the providers are stored between calls, so each get()
 * repeats the whole lookup.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.CoordinatesRepository;

public final class CoordinatesRepositoryFactory implements Factory<CoordinatesRepository> {
    /**
     * The same DaoModule instance serves every call, so any state it keeps is shared by all
     * repositories this factory produces.
     */
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public CoordinatesRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static CoordinatesRepository provideCoordinatesRepository(DaoModule module, Logger logger, Context context, Handler handler) {
        return Preconditions.checkNotNull(module.provideCoordinatesRepository(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CoordinatesRepositoryFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new CoordinatesRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    @Override
    public CoordinatesRepository get() {
        // Arguments are evaluated left to right, so the Logger provider runs before the Context
        // and Handler providers.
        return provideCoordinatesRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

}
