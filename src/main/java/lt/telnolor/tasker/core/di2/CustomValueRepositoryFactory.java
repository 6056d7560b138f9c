/*
 * Supplies a CustomValueRepository from DaoModule, fed by a Logger, a Context and a Handler taken
 * from providers. The static provideCustomValueRepository holds the actual call and null check,
 * and create is a thin constructor wrapper. get() joins them by resolving the providers on each
 * invocation.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.CustomValueRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class CustomValueRepositoryFactory implements Factory<CustomValueRepository> {
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public CustomValueRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static CustomValueRepository provideCustomValueRepository(DaoModule module, Logger logger, Context context, Handler handler) {
        // Dagger's Preconditions.checkNotNull returns the value unchanged when it is non-null and
        // throws NullPointerException with this message otherwise.
        return Preconditions.checkNotNull(module.provideCustomValueRepository(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CustomValueRepositoryFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new CustomValueRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    @Override
    public CustomValueRepository get() {
        // Each call asks every provider again, so a provider that is not scoped may hand over a
        // new Logger, Context or Handler each time.
        return provideCustomValueRepository(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

}
