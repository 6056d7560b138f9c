package lt.telnolor.tasker.core.ui.splash;

import app.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;

/**
 * Builds a SplashPresenter from an EventBus and a Logger, in that order.
 */
public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    private final Provider<EventBus> syncManagerProvider;
    private final Provider<Logger> uiSchedulerProvider;

    public SplashPresenterFactory(Provider<EventBus> syncManagerProvider, Provider<Logger> uiSchedulerProvider) {
        this.syncManagerProvider = syncManagerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static SplashPresenterFactory create(Provider<EventBus> syncManagerProvider, Provider<Logger> uiSchedulerProvider) {
        return new SplashPresenterFactory(syncManagerProvider, uiSchedulerProvider);
    }

    public static SplashPresenter newInstance(EventBus syncManagerProvider, Logger uiSchedulerProvider) {
        return new SplashPresenter(syncManagerProvider, uiSchedulerProvider);
    }

    @Override
    public SplashPresenter get() {
        // Every get creates a new presenter.
        return newInstance(this.syncManagerProvider.get(), this.uiSchedulerProvider.get());
    }
}
