/*
 * Builds SplashPresenter objects for the dependency graph: get() reads an EventBus and a Logger
 * from the two stored providers and passes them to newInstance, which calls the SplashPresenter
 * constructor with them in that order.
 */
package lt.telnolor.tasker.core.ui.splash;

import app.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final Provider<EventBus> eventBusRx2Provider;
    private final Provider<Logger> loggerProvider;

    public SplashPresenterFactory(Provider<EventBus> eventBusRx2Provider, Provider<Logger> loggerProvider) {
        this.eventBusRx2Provider = eventBusRx2Provider;
        this.loggerProvider = loggerProvider;
    }

    public static SplashPresenterFactory create(Provider<EventBus> eventBusRx2Provider, Provider<Logger> loggerProvider) {
        return new SplashPresenterFactory(eventBusRx2Provider, loggerProvider);
    }

    /**
     * Despite the parameter names, this takes resolved values, not providers. It creates a new
     * presenter on every call and needs no factory instance.
     */
    public static SplashPresenter newInstance(EventBus eventBusRx2Provider, Logger loggerProvider) {
        return new SplashPresenter(eventBusRx2Provider, loggerProvider);
    }

    @Override
    public SplashPresenter get() {
        return newInstance(this.eventBusRx2Provider.get(), this.loggerProvider.get());
    }
}
