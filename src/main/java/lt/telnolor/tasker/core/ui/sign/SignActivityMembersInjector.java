package lt.telnolor.tasker.core.ui.sign;

import app.logging.Logger;

import g.g_2;

import app.annotations.c;

import lt.telnolor.sync_abs.events.bus.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills the shared base fields of a SignActivity, then its sign controller. Field names do not
 * describe the types they hold.
 */
public final class SignActivityMembersInjector implements g_2<SignActivity> {
    private final c<Logger> uiSchedulerProvider;
    private final c<ActionLogger> eventBusProvider;
    private final c<EventBus> syncManagerProvider;
    private final c<SchedulerProvider> sessionProvider;
    private final c<SettingsSingleton> loggerProvider;
    private final c<MemoryStore> appComponentProvider;
    private final c<TaskSignPresenter> controllerProvider;

    public SignActivityMembersInjector(c<Logger> uiSchedulerProvider, c<ActionLogger> eventBusProvider, c<EventBus> syncManagerProvider, c<SchedulerProvider> sessionProvider, c<SettingsSingleton> loggerProvider, c<MemoryStore> appComponentProvider, c<TaskSignPresenter> controllerProvider) {
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.eventBusProvider = eventBusProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.appComponentProvider = appComponentProvider;
        this.controllerProvider = controllerProvider;
    }

    public static g_2<SignActivity> create(c<Logger> uiSchedulerProvider, c<ActionLogger> eventBusProvider, c<EventBus> syncManagerProvider, c<SchedulerProvider> sessionProvider, c<SettingsSingleton> loggerProvider, c<MemoryStore> appComponentProvider, c<TaskSignPresenter> controllerProvider) {
        return new SignActivityMembersInjector(uiSchedulerProvider, eventBusProvider, syncManagerProvider, sessionProvider, loggerProvider, appComponentProvider, controllerProvider);
    }

    /**
     * Writes the field directly, so taskSignController must stay non-private and reachable from
     * this package.
     */
    public static void injectController(SignActivity instance, TaskSignPresenter controller) {
        instance.taskSignController = controller;
    }

    @Override
    public void injectMembers(SignActivity instance) {
        // Base fields are set before the controller, so they are already assigned when the
        // controller is stored.
        ComponentBase_MembersInjector.setApi(instance, this.uiSchedulerProvider.get());
        ComponentBase_MembersInjector.setRepository(instance, this.eventBusProvider.get());
        ComponentBase_MembersInjector.setSync(instance, this.syncManagerProvider.get());
        ComponentBase_MembersInjector.setSettings(instance, this.sessionProvider.get());
        ComponentBase_MembersInjector.setAnalytics(instance, this.loggerProvider.get());
        ComponentBase_MembersInjector.setApplication(instance, this.appComponentProvider.get());
        // A fresh controller is requested for each injected activity.
        injectController(instance, this.controllerProvider.get());
    }
}
