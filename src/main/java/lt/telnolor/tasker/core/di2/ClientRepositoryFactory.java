/*
 * Builds a ClientRepository by resolving a Logger, a Context and a Handler from their providers
 * and passing them, in that order, to DaoModule.provideClientRepository. Each get() resolves all
 * three providers and calls the module again, and a null module result becomes a
 * NullPointerException rather than a returned null.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ClientRepository;

public final class ClientRepositoryFactory implements Factory<ClientRepository> {
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    /**
     * This factory never inspects the Handler; it only forwards it to the module.
     */
    private final Provider<Handler> handlerProvider;

    public ClientRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ClientRepository provideClientRepository(DaoModule module, Logger logger, Context context, Handler handler) {
        // checkNotNull throws NullPointerException with this message if the module yields null.
        return Preconditions.checkNotNull(module.provideClientRepository(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientRepositoryFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new ClientRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    @Override
    public ClientRepository get() {
        return provideClientRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

}
