/*
 * Supplies an ObjectFileDao from DaoModule.provideObjectFileDao, fed by a Logger, a Context and a
 * Handler resolved from their providers. Each get() repeats the lookup and the module call, and
 * the result must be non-null or a NullPointerException is thrown.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.ObjectFileDao;

public final class ObjectFileDaoFactory implements Factory<ObjectFileDao> {
    /**
     * Fixed at construction and shared by every get(), so state kept in the module is common to
     * all calls.
     */
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public ObjectFileDaoFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ObjectFileDao provideObjectFileDao(DaoModule module, Logger logger, Context context, Handler handler) {
        return Preconditions.checkNotNull(module.provideObjectFileDao(logger, context, handler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ObjectFileDaoFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new ObjectFileDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    @Override
    public ObjectFileDao get() {
        // A provider that throws aborts the call before the module method runs.
        return provideObjectFileDao(module, loggerProvider.get(), contextProvider.get(), handlerProvider.get());
    }

}
