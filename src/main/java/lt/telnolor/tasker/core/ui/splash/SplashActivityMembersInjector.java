package lt.telnolor.tasker.core.ui.splash;

import app.logging.Logger;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects a SplashActivity: the shared base fields, then its presenter.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<Logger> uiSchedulerProvider;
    private final Provider<ActionLogger> eventBusProvider;
    private final Provider<EventBus> syncManagerProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<SettingsSingleton> loggerProvider;
    private final Provider<MemoryStore> appComponentProvider;
    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivityMembersInjector(Provider<Logger> uiSchedulerProvider, Provider<ActionLogger> eventBusProvider, Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> sessionProvider, Provider<SettingsSingleton> loggerProvider, Provider<MemoryStore> appComponentProvider, Provider<SplashPresenter> presenterProvider) {
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.eventBusProvider = eventBusProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.appComponentProvider = appComponentProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<Logger> uiSchedulerProvider, Provider<ActionLogger> eventBusProvider, Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> sessionProvider, Provider<SettingsSingleton> loggerProvider, Provider<MemoryStore> appComponentProvider, Provider<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(uiSchedulerProvider, eventBusProvider, syncManagerProvider, sessionProvider, loggerProvider, appComponentProvider, presenterProvider);
    }

    /**
     * Direct field write; presenter must stay visible to this package.
     */
    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Same base-field order as the other activity injectors, so a change to the base class
        // must be copied to each of them.
        BaseActivityMembersInjector.setLogger(instance, this.uiSchedulerProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, this.eventBusProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, this.syncManagerProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, this.sessionProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, this.loggerProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, this.appComponentProvider.get());
        // The presenter is set last and is fetched anew for each activity.
        injectPresenter(instance, this.presenterProvider.get());
    }
}
