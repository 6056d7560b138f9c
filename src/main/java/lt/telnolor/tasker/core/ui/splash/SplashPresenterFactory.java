package lt.telnolor.tasker.core.ui.splash;

import app.logging.Logger;

import g.l.g_2;

import app.annotations.c;

import lt.telnolor.sync_abs.events.bus.EventBus;

/**
 * Builds a SplashPresenter from an EventBus and a Logger, in that order.
 */
public final class SplashPresenterFactory implements g_2<SplashPresenter> {
    private final c<EventBus> syncManagerProvider;
    private final c<Logger> uiSchedulerProvider;

    public SplashPresenterFactory(c<EventBus> syncManagerProvider, c<Logger> uiSchedulerProvider) {
        this.syncManagerProvider = syncManagerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static SplashPresenterFactory create(c<EventBus> syncManagerProvider, c<Logger> uiSchedulerProvider) {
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
