/*
 * Creates a TaskStatusDao from a Logger, a Context and a Handler by way of
 * DaoModule.provideTaskStatusDao. get() resolves the three providers and hands the results to the
 * static provideTaskStatusDao, which rejects a null DAO. That static method also lets a caller
 * that holds the values skip the providers. create() builds the factory the same way as the
 * constructor. The shape matches TaskRequestFileDaoFactory: the same module, the same three
 * dependency types and the same argument order.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskStatusDao;
import app.logging.Logger;

/**
 * Provides the TaskStatusDao instance.
 */
public final class TaskStatusDaoFactory implements Factory<TaskStatusDao> {
    /**
     * Dependencies are held as providers so none is created until get() is called.
     */
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    /**
     * Stores the references only. The providers are not touched until get(), and a null provider
     * would fail there with a NullPointerException rather than here.
     */
    public TaskStatusDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
                                  Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public TaskStatusDao get() {
        // The three providers are asked in a fixed order on every call; a provider that throws
        // stops the later ones from being asked.
        return provideTaskStatusDao(module,
                loggerProvider.get(),
                contextProvider.get(),
                handlerProvider.get());
    }

    /**
     * Static entry that returns a new factory built from the same four arguments as the
     * constructor.
     */
    public static TaskStatusDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
                                                Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new TaskStatusDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * The Logger comes first, then the Context, then the Handler.
     * Keep this order when calling.
     */
    public static TaskStatusDao provideTaskStatusDao(DaoModule module,
                                                       Logger logger,
                                                       Context context,
                                                       Handler handler) {
        // The module must return a non-null TaskStatusDao; a null throws NullPointerException here
        // rather than reaching consumers.
        return Preconditions.checkNotNull(module.provideTaskStatusDao(logger, context, handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
