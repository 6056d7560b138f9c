/*
 * Injects a SplashActivity. The constructor or create keeps seven providers, and injectMembers
 * takes one value from each. It fills the six shared base fields through
 * BaseActivityMembersInjector and then sets the activity's presenter.
 */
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

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ActionLogger> analyticsProvider;
    private final Provider<EventBus> eventBusRx2Provider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<SettingsSingleton> coreSettingsProvider;
    private final Provider<MemoryStore> memoryStoreProvider;
    /**
     * Supplies the SplashPresenter, the only value this injector writes outside the base fields.
     */
    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivityMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider, Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<SettingsSingleton> coreSettingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<SplashPresenter> presenterProvider) {
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusRx2Provider = eventBusRx2Provider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.coreSettingsProvider = coreSettingsProvider;
        this.memoryStoreProvider = memoryStoreProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static counterpart of the constructor, with the same arguments in the same order.
     */
    public static MembersInjector<SplashActivity> create(Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider, Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<SettingsSingleton> coreSettingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(loggerProvider, analyticsProvider, eventBusRx2Provider, schedulerProviderProvider, coreSettingsProvider, memoryStoreProvider, presenterProvider);
    }

    /**
     * Writes the presenter field directly, so that field must stay non-private and visible in this
     * package. Any value, null included, is stored as passed.
     */
    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Base fields are filled first, in the fixed order logger, analytics, event bus, scheduler
        // provider, core settings and memory store.
        BaseActivityMembersInjector.setLogger(instance, this.loggerProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, this.analyticsProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, this.eventBusRx2Provider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, this.schedulerProviderProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, this.coreSettingsProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, this.memoryStoreProvider.get());
        // The presenter is set last, after every base field has been assigned.
        injectPresenter(instance, this.presenterProvider.get());
    }
}
