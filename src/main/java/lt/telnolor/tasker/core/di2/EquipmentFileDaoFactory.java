/*
 * Adapts DaoModule.provideEquipmentFileDao to Dagger's Factory for the dao-package
 * EquipmentFileDao. get() resolves a Logger, a Context and an Android Handler and passes them to
 * the static proxyProvideEquipmentFileDao, which invokes the module and rejects a null result.
 * EquipmentFileRepositoryFactory takes this type as its input.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.EquipmentFileDao;

/**
 * Supplies EquipmentFileDao from DaoModule, built from a Logger, a Context and a Handler.
 */
public final class EquipmentFileDaoFactory implements Factory<EquipmentFileDao>
{
    /**
     * DaoModule builds the DAO; the reference is held for the factory's lifetime.
     */
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the android.os.Handler given to the DAO; resolved last in get().
     */
    private final Provider<Handler> handlerProvider;

    public EquipmentFileDaoFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    /**
     * Static counterpart of the constructor; it also stores the providers without calling them.
     */
    public static EquipmentFileDaoFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider){
        return new EquipmentFileDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Fails with a NullPointerException if provideEquipmentFileDao returns null.
     */
    public static EquipmentFileDao proxyProvideEquipmentFileDao(DaoModule instance, Logger logger, Context context, Handler handler) {
        // Arguments reach the module in the order logger, context, handler; a non-null result is
        // returned unchanged.
        return Preconditions.checkNotNull(instance.provideEquipmentFileDao(logger, context, handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EquipmentFileDao get()
    {
        // All three dependencies are fetched on each get, so instance sharing depends on the scope
        // around this factory.
        return proxyProvideEquipmentFileDao(this.module, this.loggerProvider.get(), this.contextProvider.get(), this.handlerProvider.get());
    }
}
