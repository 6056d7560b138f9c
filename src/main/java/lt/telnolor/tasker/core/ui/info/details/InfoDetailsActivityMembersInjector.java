package lt.telnolor.tasker.core.ui.info.details;

import app.logging.Logger;

import g.g_2;

import app.annotations.c;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
import lt.telnolor.tasker.core.utils.files.FileAddController;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects the shared base-class fields through ComponentBase_MembersInjector, then the one field
 * that belongs to InfoDetailsActivity itself.
 */
public final class InfoDetailsActivityMembersInjector implements g_2<InfoDetailsActivity> {
    private final c<Logger> loggerProvider;
    private final c<ActionLogger> actionLoggerProvider;
    private final c<EventBus> syncAbsProvider;
    private final c<SchedulerProvider> schedulerProvider;
    private final c<SettingsSingleton> settingsProvider;
    private final c<MemoryStore> applicationProvider;
    private final c<FileAddController> filesProvider;

    public InfoDetailsActivityMembersInjector(c<Logger> loggerProvider, c<ActionLogger> actionLoggerProvider, c<EventBus> syncAbsProvider, c<SchedulerProvider> schedulerProvider, c<SettingsSingleton> settingsProvider, c<MemoryStore> applicationProvider, c<FileAddController> filesProvider) {
        this.loggerProvider = loggerProvider;
        this.actionLoggerProvider = actionLoggerProvider;
        this.syncAbsProvider = syncAbsProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = settingsProvider;
        this.applicationProvider = applicationProvider;
        this.filesProvider = filesProvider;
    }

    public static g_2<InfoDetailsActivity> create(c<Logger> loggerProvider, c<ActionLogger> actionLoggerProvider, c<EventBus> syncAbsProvider, c<SchedulerProvider> schedulerProvider, c<SettingsSingleton> settingsProvider, c<MemoryStore> applicationProvider, c<FileAddController> filesProvider) {
        return new InfoDetailsActivityMembersInjector(loggerProvider, actionLoggerProvider, syncAbsProvider, schedulerProvider, settingsProvider, applicationProvider, filesProvider);
    }

    public static void setFileAddController(InfoDetailsActivity instance, FileAddController fileAddController) {
        instance.fileAddController = fileAddController;
    }

    @Override
    public void injectMembers(InfoDetailsActivity instance) {
        // The base setter names do not match the values they receive. For example, setApi gets the
        // Logger, setSettings gets the scheduler and setAnalytics gets the settings. Each value
        // goes to whatever field that setter assigns.
        ComponentBase_MembersInjector.setApi(instance, loggerProvider.get());
        ComponentBase_MembersInjector.setRepository(instance, actionLoggerProvider.get());
        ComponentBase_MembersInjector.setSync(instance, syncAbsProvider.get());
        ComponentBase_MembersInjector.setSettings(instance, schedulerProvider.get());
        ComponentBase_MembersInjector.setAnalytics(instance, settingsProvider.get());
        ComponentBase_MembersInjector.setApplication(instance, applicationProvider.get());
        // The activity's own field is set last, after all the inherited ones.
        setFileAddController(instance, filesProvider.get());
    }
}
