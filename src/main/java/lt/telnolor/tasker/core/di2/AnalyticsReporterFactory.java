/*
 * Builds an AnalyticsReporter by passing a Context and an ActionLogger, each resolved from its
 * provider, to AppModule.provideAnalyticsReporter on every get() call, and rejects a null result.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.android.AnalyticsReporter;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;

/**
 * Supplies an AnalyticsReporter from AppModule given a Context and an ActionLogger. The
 * ActionLogger is held in the field actionLoggerProvider.
 */
public final class AnalyticsReporterFactory implements Factory<AnalyticsReporter> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ActionLogger> actionLoggerProvider;

    public AnalyticsReporterFactory(AppModule module, Provider<Context> contextProvider, Provider<ActionLogger> actionLoggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.actionLoggerProvider = actionLoggerProvider;
    }

    public static AnalyticsReporterFactory create(AppModule module, Provider<Context> contextProvider, Provider<ActionLogger> actionLoggerProvider) {
        return new AnalyticsReporterFactory(module, contextProvider, actionLoggerProvider);
    }

    public static AnalyticsReporter provideAnalyticsReporter(AppModule module, Context context, ActionLogger actionLogger) {
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when
        // the module returns null, so a null never reaches the caller.
        return Preconditions.checkNotNull(module.provideAnalyticsReporter(context, actionLogger), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AnalyticsReporter get() {
        // Nothing is cached here: each call resolves both providers again, Context first, and runs
        // the module method again.
        return provideAnalyticsReporter(module, contextProvider.get(), actionLoggerProvider.get());
    }

}
