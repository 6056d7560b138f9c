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
 * Fills the shared base fields of a SignActivity, then its sign controller. Field names do not
 * describe the types they hold.
 */
public final class SignActivityMembersInjector implements MembersInjector<SignActivity> {
    private final Provider<Logger> uiSchedulerProvider;
    private final Provider<ActionLogger> eventBusProvider;
    private final Provider<EventBus> syncManagerProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<SettingsSingleton> loggerProvider;
    private final Provider<MemoryStore> appComponentProvider;
    private final Provider<TaskSignPresenter> controllerProvider;

    public SignActivityMembersInjector(Provider<Logger> uiSchedulerProvider, Provider<ActionLogger> eventBusProvider, Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> sessionProvider, Provider<SettingsSingleton> loggerProvider, Provider<MemoryStore> appComponentProvider, Provider<TaskSignPresenter> controllerProvider) {
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.eventBusProvider = eventBusProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.appComponentProvider = appComponentProvider;
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<SignActivity> create(Provider<Logger> uiSchedulerProvider, Provider<ActionLogger> eventBusProvider, Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> sessionProvider, Provider<SettingsSingleton> loggerProvider, Provider<MemoryStore> appComponentProvider, Provider<TaskSignPresenter> controllerProvider) {
        return new SignActivityMembersInjector(uiSchedulerProvider, eventBusProvider, syncManagerProvider, sessionProvider, loggerProvider, appComponentProvider, controllerProvider);
    }

    /**
     * Writes the field directly, so taskSignController must stay non-private and reachable from
     * this package.
     */
    public static void injectPresenter(SignActivity instance, TaskSignPresenter controller) {
        instance.presenter = controller;
    }

    @Override
    public void injectMembers(SignActivity instance) {
        // Base fields are set before the controller, so they are already assigned when the
        // controller is stored.
        BaseActivityMembersInjector.setLogger(instance, this.uiSchedulerProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, this.eventBusProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, this.syncManagerProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, this.sessionProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, this.loggerProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, this.appComponentProvider.get());
        // A fresh controller is requested for each injected activity.
        injectPresenter(instance, this.controllerProvider.get());
    }
}
