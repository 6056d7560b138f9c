/*
 * Resolves all seven values from their providers only when injectMembers runs, with one get per
 * provider per call. Six of them go through static setters borrowed from
 * BaseActivityMembersInjector, so field names in the base class stay out of this class.
 * InfoDetailsActivity is in this same package, so its fileAddController field must only be visible
 * within the package.
 */
package lt.telnolor.tasker.core.ui.info.details;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.files.FileAddController;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects the shared base-class fields through BaseActivityMembersInjector, then the one field
 * that belongs to InfoDetailsActivity itself.
 */
public final class InfoDetailsActivityMembersInjector implements MembersInjector<InfoDetailsActivity> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ActionLogger> actionLoggerProvider;
    /**
     * Named syncAbsProvider. It supplies the EventBus that is handed to setEventBusRx2.
     */
    private final Provider<EventBus> syncAbsProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<SettingsSingleton> settingsProvider;
    /**
     * Named applicationProvider. It supplies the MemoryStore that goes through setMemoryStore.
     */
    private final Provider<MemoryStore> applicationProvider;
    private final Provider<FileAddController> filesProvider;

    public InfoDetailsActivityMembersInjector(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<EventBus> syncAbsProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> applicationProvider, Provider<FileAddController> filesProvider) {
        this.loggerProvider = loggerProvider;
        this.actionLoggerProvider = actionLoggerProvider;
        this.syncAbsProvider = syncAbsProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = settingsProvider;
        this.applicationProvider = applicationProvider;
        this.filesProvider = filesProvider;
    }

    public static MembersInjector<InfoDetailsActivity> create(Provider<Logger> loggerProvider, Provider<ActionLogger> actionLoggerProvider, Provider<EventBus> syncAbsProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> settingsProvider, Provider<MemoryStore> applicationProvider, Provider<FileAddController> filesProvider) {
        return new InfoDetailsActivityMembersInjector(loggerProvider, actionLoggerProvider, syncAbsProvider, schedulerProvider, settingsProvider, applicationProvider, filesProvider);
    }

    /**
     * The only setter this class defines, since the other six fields are written through the base
     * injector. Being static, it can be called without an injector instance.
     */
    public static void setFileAddController(InfoDetailsActivity instance, FileAddController fileAddController) {
        instance.fileAddController = fileAddController;
    }

    @Override
    public void injectMembers(InfoDetailsActivity instance) {
        // The base setters take the values they are named for. For example, setLogger gets the
        // Logger, setSchedulerProvider gets the scheduler and setCoreSettings gets the settings. Each value
        // goes to whatever field that setter assigns.
        BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
        BaseActivityMembersInjector.setAnalytics(instance, actionLoggerProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, syncAbsProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
        BaseActivityMembersInjector.setCoreSettings(instance, settingsProvider.get());
        BaseActivityMembersInjector.setMemoryStore(instance, applicationProvider.get());
        // Runs last, after every base-class value is in place. If an earlier provider throws, this
        // call never sets fileAddController.
        setFileAddController(instance, filesProvider.get());
    }
}
