/*
 * Builds a TaskRequestFileDao on demand by pulling a Logger, a Context and a Handler from three
 * providers and passing them, with the DaoModule, to the module's provide method. get() is the
 * instance path and delegates to the static provideTaskRequestFileDao, which a caller already
 * holding the three values can use directly. create() is a static alias of the constructor. No
 * field changes after construction, so one factory can serve repeated get() calls, and each call
 * asks the module again.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.TaskRequestFileDao;
import app.logging.Logger;

/**
 * Provides the TaskRequestFileDao instance.
 */
public final class TaskRequestFileDaoFactory implements Factory<TaskRequestFileDao> {

    /**
     * Each get() asks these providers again, so whether instances are shared depends on how each
     * provider is scoped, not on this factory.
     */
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    /**
     * Stores the module and providers without calling them, so nothing is resolved until get(). A
     * null provider passed here only fails when get() calls it.
     */
    public TaskRequestFileDaoFactory(DaoModule module, Provider<Logger> loggerProvider,
                              Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public TaskRequestFileDao get() {
        // Providers are resolved in parameter order, logger, then context, then handler, so any
        // side effects of get() run in that order on every call.
        return provideTaskRequestFileDao(module,
                loggerProvider.get(),
                contextProvider.get(),
                handlerProvider.get());
    }

    /**
     * Equivalent to the constructor and returns a new factory on each call.
     */
    public static TaskRequestFileDaoFactory create(DaoModule module, Provider<Logger> loggerProvider,
                                            Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new TaskRequestFileDaoFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * The Logger goes first, then the Context, then the
     * Handler, and they are passed to the module in that order.
     */
    public static TaskRequestFileDao provideTaskRequestFileDao(DaoModule module, Logger logger, Context context, Handler handler) {
        // A null from the module method fails here with a NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNull(module.provideTaskRequestFileDao(logger, context, handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
