/*
 * Adapts DaoModule's EquipmentModelDao provider method to Dagger's Factory interface, so a
 * component can obtain the DAO on demand. The constructor only stores the module and three
 * providers, and nothing is resolved until get(). get() then pulls a Logger, a Context and a
 * Handler and hands them to the static proxy, which calls the module and rejects a null result.
 * The static proxy also serves callers that already hold the three values and need no factory
 * instance.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.EquipmentModelDao;

/**
 * Supplies EquipmentModelDao from DaoModule, built from a Logger, a Context and a Handler.
 */
public final class EquipmentModelDaoFactory implements Factory<EquipmentModelDao>
{
    /**
     * Module whose provideEquipmentModelDao does the construction; it is fixed once the
     * constructor runs.
     */
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    /**
     * Stores references only and calls no provider, so creating the factory never creates the DAO
     * or its inputs.
     */
    public EquipmentModelDaoFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    /**
     * Static creation path that matches the constructor and adds no checks or caching.
     */
    public static EquipmentModelDaoFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider){
        return new EquipmentModelDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Fails with a NullPointerException if provideEquipmentModelDao returns null.
     */
    public static EquipmentModelDao proxyProvideEquipmentModelDao(DaoModule instance, Logger logger, Context context, Handler handler) {
        return Preconditions.checkNotNull(instance.provideEquipmentModelDao(logger, context, handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EquipmentModelDao get()
    {
        // All three providers are queried on each get, so reuse depends on the scope around this
        // factory.
        return proxyProvideEquipmentModelDao(this.module, this.loggerProvider.get(), this.contextProvider.get(), this.handlerProvider.get());
    }
}
