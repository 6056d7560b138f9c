/*
 * Injects a SignActivity after construction. Each of the seven providers given to the constructor
 * or to create is kept, and injectMembers pulls one value from each on every call. The first six
 * values go to the shared activity fields through the static setters of
 * BaseActivityMembersInjector. The last goes into the activity's presenter field through
 * injectPresenter. The injector holds nothing but its providers, so one instance can inject any
 * number of activities.
 */
package lt.telnolor.tasker.core.ui.sign;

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
 * Fills the shared base fields of a SignActivity, then its sign presenter.
 */
public final class SignActivityMembersInjector implements MembersInjector<SignActivity> {
    /**
     * The providers are stored unresolved: no value is fetched until injectMembers runs, so
     * building the injector builds none of its dependencies.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<ActionLogger> analyticsProvider;
    private final Provider<EventBus> eventBusRx2Provider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<SettingsSingleton> coreSettingsProvider;
    private final Provider<MemoryStore> memoryStoreProvider;
    private final Provider<TaskSignPresenter> presenterProvider;

    /**
     * No argument is checked for null here. A null provider fails only later, with a
     * NullPointerException when injectMembers calls get() on it.
     */
    public SignActivityMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider, Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<SettingsSingleton> coreSettingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<TaskSignPresenter> presenterProvider) {
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusRx2Provider = eventBusRx2Provider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.coreSettingsProvider = coreSettingsProvider;
        this.memoryStoreProvider = memoryStoreProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static counterpart of the constructor. It takes the same providers in the same order and
     * returns the injector typed as MembersInjector<SignActivity>.
     */
    public static MembersInjector<SignActivity> create(Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider, Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<SettingsSingleton> coreSettingsProvider, Provider<MemoryStore> memoryStoreProvider, Provider<TaskSignPresenter> presenterProvider) {
        return new SignActivityMembersInjector(loggerProvider, analyticsProvider, eventBusRx2Provider, schedulerProviderProvider, coreSettingsProvider, memoryStoreProvider, presenterProvider);
    }

    /**
     * Writes the field directly, so presenter must stay non-private and reachable from
     * this package.
     */
    public static void injectPresenter(SignActivity instance, TaskSignPresenter presenter) {
        // Stores whatever is passed, null included, with no check; injectMembers supplies the
        // value from presenterProvider.
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SignActivity instance) {
        // Base fields are set before the presenter, so they are already assigned when the
        // presenter is stored.
        BaseActivityMembersInjector.setLogger(instance, this.loggerProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, this.analyticsProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, this.eventBusRx2Provider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, this.schedulerProviderProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, this.coreSettingsProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, this.memoryStoreProvider.get());
        // A fresh presenter is requested for each injected activity.
        injectPresenter(instance, this.presenterProvider.get());
    }
}
