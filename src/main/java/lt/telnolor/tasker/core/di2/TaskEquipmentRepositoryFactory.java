/*
 * Produces a TaskEquipmentRepository from DaoModule. get() resolves a Logger, a Context and a
 * Handler and forwards them to the static proxy method, which calls the module and throws
 * NullPointerException on a null result. The module and providers are final fields set in the
 * constructor and never reassigned, so the factory holds no repository between calls.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.task.repository.TaskEquipmentRepository;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TaskEquipmentRepository from DaoModule, built from a Logger, a Context and a Handler.
 */
public final class TaskEquipmentRepositoryFactory implements Factory<TaskEquipmentRepository>
{
    /**
     * A null module is not detected here; it fails with NullPointerException at the first get().
     */
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public TaskEquipmentRepositoryFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    /**
     * Static equivalent of the constructor. The providers are stored unresolved, so nothing is
     * built until get().
     */
    public static TaskEquipmentRepositoryFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider){
        return new TaskEquipmentRepositoryFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Fails with a NullPointerException if provideTaskEquipmentRepository returns null.
     */
    public static TaskEquipmentRepository proxyProvideTaskEquipmentRepository(DaoModule instance, Logger logger, Context context, Handler handler) {
        return Preconditions.checkNotNull(instance.provideTaskEquipmentRepository(logger, context, handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskEquipmentRepository get()
    {
        // Each get pulls all three dependencies again, so a new repository may be built per call
        // unless a scope wraps this factory.
        return proxyProvideTaskEquipmentRepository(this.module, this.loggerProvider.get(), this.contextProvider.get(), this.handlerProvider.get());
    }
}
