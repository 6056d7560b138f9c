/*
 * Injects a TaskSummaryActivity with only the six shared base activity fields; unlike the other
 * activity injectors, it sets none of the activity's own fields. Each provider's type, not its
 * name, tells what it supplies: uiSchedulerProvider the Logger, eventBusProvider the ActionLogger,
 * syncManagerProvider the EventBus, sessionProvider the SchedulerProvider, loggerProvider the
 * SettingsSingleton and appComponentProvider the MemoryStore.
 */
package lt.telnolor.tasker.core.ui.summary;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class TaskSummaryActivityMembersInjector implements MembersInjector<TaskSummaryActivity> {
    private final Provider<Logger> uiSchedulerProvider;
    private final Provider<ActionLogger> eventBusProvider;
    private final Provider<EventBus> syncManagerProvider;
    private final Provider<SchedulerProvider> sessionProvider;
    private final Provider<SettingsSingleton> loggerProvider;
    private final Provider<MemoryStore> appComponentProvider;

    /**
     * The providers are kept unresolved and nothing is fetched until injectMembers, so a null
     * provider fails only there, when get() is called on it.
     */
    public TaskSummaryActivityMembersInjector(Provider<Logger> uiSchedulerProvider, Provider<ActionLogger> eventBusProvider, Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> sessionProvider, Provider<SettingsSingleton> loggerProvider, Provider<MemoryStore> appComponentProvider) {
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.eventBusProvider = eventBusProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.appComponentProvider = appComponentProvider;
    }

    /**
     * Static counterpart of the constructor, returning the injector as
     * MembersInjector<TaskSummaryActivity>.
     */
    public static MembersInjector<TaskSummaryActivity> create(Provider<Logger> uiSchedulerProvider, Provider<ActionLogger> eventBusProvider, Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> sessionProvider, Provider<SettingsSingleton> loggerProvider, Provider<MemoryStore> appComponentProvider) {
        return new TaskSummaryActivityMembersInjector(uiSchedulerProvider, eventBusProvider, syncManagerProvider, sessionProvider, loggerProvider, appComponentProvider);
    }

    @Override
    public void injectMembers(TaskSummaryActivity instance) {
        // Makes one get() per provider, in the order logger, analytics, event bus, scheduler
        // provider, core settings and memory store, and hands each value to the matching static
        // setter of BaseActivityMembersInjector.
        BaseActivityMembersInjector.setLogger(instance, this.uiSchedulerProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, this.eventBusProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, this.syncManagerProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, this.sessionProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, this.loggerProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, this.appComponentProvider.get());
    }
}
