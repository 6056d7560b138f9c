/*
 * Builds the ProgressTrackerDao binding from the DAO module: get() resolves a logger, context and
 * handler from their providers, in that order, and passes them to provideProgressTrackerDao
 * through the static proxy. The proxy throws a NullPointerException if the module returns null.
 * The factory stores only providers, so dependencies are looked up on each get() and it caches
 * nothing itself.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import android.os.Handler;
import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.data.dao.ProgressTrackerDao;

public final class ProgressTrackerFactory implements Factory<ProgressTrackerDao>
{
    private final DaoModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Handler> handlerProvider;

    public ProgressTrackerFactory(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ProgressTrackerFactory create(DaoModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<Handler> handlerProvider){
        return new ProgressTrackerFactory(module, loggerProvider, contextProvider, handlerProvider);
    }

    /**
     * Usable directly when the logger, context and handler are already in hand, skipping the
     * provider lookups.
     */
    public static ProgressTrackerDao proxyProvideProgressTracker(DaoModule instance, Logger logger, Context context, Handler handler) {
        return Preconditions.checkNotNull(instance.provideProgressTrackerDao(logger, context, handler),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProgressTrackerDao get()
    {
        return proxyProvideProgressTracker(this.module, this.loggerProvider.get(), this.contextProvider.get(), this.handlerProvider.get());
    }
}
