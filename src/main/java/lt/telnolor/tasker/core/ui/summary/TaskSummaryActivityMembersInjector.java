package lt.telnolor.tasker.core.ui.summary;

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
 * Injects only the shared base fields; TaskSummaryActivity gets no fields of its own here.
 */
public final class TaskSummaryActivityMembersInjector implements g_2<TaskSummaryActivity> {
    private final c<Logger> uiSchedulerProvider;
    private final c<ActionLogger> eventBusProvider;
    private final c<EventBus> syncManagerProvider;
    private final c<SchedulerProvider> sessionProvider;
    private final c<SettingsSingleton> loggerProvider;
    private final c<MemoryStore> appComponentProvider;

    /**
     * Six providers, one for each base field, matched by type rather than by the misleading names.
     */
    public TaskSummaryActivityMembersInjector(c<Logger> uiSchedulerProvider, c<ActionLogger> eventBusProvider, c<EventBus> syncManagerProvider, c<SchedulerProvider> sessionProvider, c<SettingsSingleton> loggerProvider, c<MemoryStore> appComponentProvider) {
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.eventBusProvider = eventBusProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.appComponentProvider = appComponentProvider;
    }

    public static g_2<TaskSummaryActivity> create(c<Logger> uiSchedulerProvider, c<ActionLogger> eventBusProvider, c<EventBus> syncManagerProvider, c<SchedulerProvider> sessionProvider, c<SettingsSingleton> loggerProvider, c<MemoryStore> appComponentProvider) {
        return new TaskSummaryActivityMembersInjector(uiSchedulerProvider, eventBusProvider, syncManagerProvider, sessionProvider, loggerProvider, appComponentProvider);
    }

    @Override
    public void injectMembers(TaskSummaryActivity instance) {
        // Order follows the other injectors so the base fields are filled the same way for every
        // activity.
        ComponentBase_MembersInjector.setApi(instance, this.uiSchedulerProvider.get());
        ComponentBase_MembersInjector.setRepository(instance, this.eventBusProvider.get());
        ComponentBase_MembersInjector.setSync(instance, this.syncManagerProvider.get());
        ComponentBase_MembersInjector.setSettings(instance, this.sessionProvider.get());
        ComponentBase_MembersInjector.setAnalytics(instance, this.loggerProvider.get());
        ComponentBase_MembersInjector.setApplication(instance, this.appComponentProvider.get());
    }
}
