/*
 * Builds a TaskCreateActivity's dependencies from eight Dagger providers and writes them into the
 * activity. Six values (logger, action logger, event bus, scheduler provider, settings and memory
 * store) go in through BaseActivityMembersInjector's static setters. The task edit presenter and
 * chip handler go in through CreateTaskActivityMembersInjector's static helpers. Each provider is
 * read once per injectMembers call.
 */
package lt.telnolor.tasker.core.ui.task;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipHandler;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects a TaskCreateActivity: six base fields through BaseActivityMembersInjector, then the
 * presenter and chip handler.
 */
public final class TaskCreateActivityMembersInjector implements MembersInjector<TaskCreateActivity> {
    /**
     * The field names do not follow the provider types, so each field's type, not its name, shows
     * what it supplies.
     */
    private final Provider<MemoryStore> applicationProvider;

    private final Provider<TaskChipHandler> chipsProvider;

    private final Provider<SettingsSingleton> utilsProvider;

    private final Provider<Logger> presenterProvider;

    private final Provider<ActionLogger> taskRepositoryProvider;

    private final Provider<EventBus> syncProvider;

    private final Provider<SchedulerProvider> settingsProvider;

    private final Provider<TaskEditPresenter> viewModelProvider;


    /**
     * The parameters run logger, action logger, event bus, scheduler provider, settings, memory
     * store, presenter, chip handler, which is not the field order. Each Provider has a different
     * type argument, so passing them in another order fails to compile.
     */
    public TaskCreateActivityMembersInjector(Provider<Logger> componentStateProvider, Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncStatusProvider, Provider<SchedulerProvider> settingsProvider2, Provider<SettingsSingleton> utilsProvider2, Provider<MemoryStore> applicationProvider2, Provider<TaskEditPresenter> componentProvider, Provider<TaskChipHandler> taskChipsControllerProvider) {
        this.presenterProvider = componentStateProvider;
        this.taskRepositoryProvider = repositoryProvider;
        this.syncProvider = syncStatusProvider;
        this.settingsProvider = settingsProvider2;
        this.utilsProvider = utilsProvider2;
        this.applicationProvider = applicationProvider2;
        this.viewModelProvider = componentProvider;
        this.chipsProvider = taskChipsControllerProvider;
    }

    /**
     * This is a static factory that keeps the constructor's parameter order, so callers can build
     * the injector without naming the class's constructor.
     */
    public static MembersInjector<TaskCreateActivity> create(Provider<Logger> componentStateProvider, Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncStatusProvider, Provider<SchedulerProvider> settingsProvider2, Provider<SettingsSingleton> utilsProvider2, Provider<MemoryStore> applicationProvider2, Provider<TaskEditPresenter> componentProvider, Provider<TaskChipHandler> taskChipsControllerProvider) {
        return new TaskCreateActivityMembersInjector(componentStateProvider, repositoryProvider, syncStatusProvider, settingsProvider2, utilsProvider2, applicationProvider2, componentProvider, taskChipsControllerProvider);
    }

    @Override
    public void injectMembers(TaskCreateActivity instance) {
        TaskCreateActivity createActivity = instance;
        // The base-class fields are filled first, then the subclass fields, so the presenter and
        // chips are set only after the inherited dependencies are in place.
        BaseActivityMembersInjector.setLogger(createActivity, this.presenterProvider.get());
        BaseActivityMembersInjector.setAnalytics(createActivity, this.taskRepositoryProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(createActivity, this.syncProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(createActivity, this.settingsProvider.get());
        BaseActivityMembersInjector.setCoreSettings(createActivity, this.utilsProvider.get());
        BaseActivityMembersInjector.setMemoryStore(createActivity, this.applicationProvider.get());
        // Each get() happens at injection time, so what the activity receives depends on each
        // provider's scope.
        CreateTaskActivityMembersInjector.injectViewModel(createActivity, this.viewModelProvider.get());
        CreateTaskActivityMembersInjector.injectChips(createActivity, this.chipsProvider.get());
    }
}
