/*
 * Adapts the provideRouteLegsProvider binding of RouteModule to a Factory. The constructor or
 * create() stores the module with a logger provider and an EventLogger provider. get() resolves
 * both and hands them to the static provideRouteLegsProvider(), which calls the module and
 * null-checks what it returns. Callers that already hold both values can call the static method
 * directly.
 */
package lt.telnolor.tasker.core.di.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lt.telnolor.tasker.core.models.route.RouteLegsProvider;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;

/**
 * Builds the RouteLegsProvider from RouteModule. The two providers are kept unresolved until
 * get(), so each call can receive fresh dependencies.
 */
public final class RouteLegsProviderFactory implements Factory<RouteLegsProvider> {
    /**
     * The module that receives both resolved dependencies and builds the RouteLegsProvider; it is
     * never replaced.
     */
    private final RouteModule module;

    private final Provider<app.logging.Logger> loggerProvider;

    /**
     * Resolved second in get(), after the logger, and passed to the module as its eventLogger
     * argument.
     */
    private final Provider<EventLogger> eventLoggerProvider;

    /**
     * No provider is invoked here; resolution is deferred to get().
     */
    public RouteLegsProviderFactory(RouteModule module,
            Provider<app.logging.Logger> loggerProvider,
            Provider<EventLogger> eventLoggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    public static RouteLegsProviderFactory create(RouteModule module,
            Provider<app.logging.Logger> loggerProvider,
            Provider<EventLogger> eventLoggerProvider) {
        return new RouteLegsProviderFactory(module, loggerProvider, eventLoggerProvider);
    }

    public static RouteLegsProvider provideRouteLegsProvider(RouteModule module, app.logging.Logger logger,
            EventLogger eventLogger) {
        // A null from provideRouteLegsProvider() fails here with a NullPointerException rather than reaching
        // an injection site.
        return Preconditions.checkNotNull(module.provideRouteLegsProvider(logger, eventLogger), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouteLegsProvider get() {
        // Both providers are resolved on every call, in argument order, and no result is cached
        // here.
        return provideRouteLegsProvider(module, loggerProvider.get(), eventLoggerProvider.get());
    }
}
