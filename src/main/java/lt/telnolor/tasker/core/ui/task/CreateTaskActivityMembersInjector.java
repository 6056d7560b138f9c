/*
 * Injects the eight dependency fields of a CreateTaskActivity of any ComponentBase type. Six of
 * them, the logger, the ActionLogger, the event bus, the scheduler provider, the settings and the
 * memory store, are written through the static setters of BaseActivityMembersInjector. The
 * TaskEditPresenter and the TaskChipHandler go through this class's own injectViewModel and
 * injectChips. The injector holds only the eight providers and reads each once per injectMembers
 * call, so the activity gets whatever each provider's scope yields.
 */
package lt.telnolor.tasker.core.ui.task;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.i0.d.base.ComponentBase;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipHandler;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Generic injector for any CreateTaskActivity, whatever its Component type; it sets the same eight
 * fields as the TaskCreateActivity injector.
 */
public final class CreateTaskActivityMembersInjector<Component extends ComponentBase> implements MembersInjector<CreateTaskActivity<Component>> {
    /**
     * Field order here differs from both the constructor order and the injection order; only the
     * constructor assignments decide which provider each field holds.
     */
    private final Provider<MemoryStore> applicationProvider;

    /**
     * Holds the TaskChipHandler provider, which injectMembers reads last.
     */
    private final Provider<TaskChipHandler> chipsProvider;

    /**
     * Holds the SettingsSingleton provider, passed to setCoreSettings.
     */
    private final Provider<SettingsSingleton> utilsProvider;

    /**
     * Holds the Logger provider, used for setLogger despite the field name.
     */
    private final Provider<Logger> presenterProvider;

    /**
     * Holds the ActionLogger provider, passed to setAnalytics.
     */
    private final Provider<ActionLogger> taskRepositoryProvider;

    /**
     * Holds the EventBus provider, handed to setEventBusRx2.
     */
    private final Provider<EventBus> syncProvider;

    /**
     * Holds the SchedulerProvider provider, not settings; the settings come from utilsProvider.
     */
    private final Provider<SchedulerProvider> settingsProvider;

    /**
     * Holds the TaskEditPresenter provider that injectViewModel stores in the presenter field.
     */
    private final Provider<TaskEditPresenter> viewModelProvider;


    /**
     * Each provider is stored under a field whose name does not reflect its type, for example the
     * Logger provider in presenterProvider.
     */
    public CreateTaskActivityMembersInjector(Provider<Logger> componentStateProvider, Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncStatusProvider, Provider<SchedulerProvider> settingsProvider2, Provider<SettingsSingleton> utilsProvider2, Provider<MemoryStore> applicationProvider2, Provider<TaskEditPresenter> componentProvider, Provider<TaskChipHandler> taskChipsControllerProvider) {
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
     * Generic static shortcut for the constructor; Component only types the activity parameter,
     * and the eight providers are the same whatever Component is.
     */
    public static <Component extends ComponentBase> MembersInjector<CreateTaskActivity<Component>> create(Provider<Logger> componentStateProvider, Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncStatusProvider, Provider<SchedulerProvider> settingsProvider2, Provider<SettingsSingleton> utilsProvider2, Provider<MemoryStore> applicationProvider2, Provider<TaskEditPresenter> componentProvider, Provider<TaskChipHandler> taskChipsControllerProvider) {
        return new CreateTaskActivityMembersInjector<>(componentStateProvider, repositoryProvider, syncStatusProvider, settingsProvider2, utilsProvider2, applicationProvider2, componentProvider, taskChipsControllerProvider);
    }

    /**
     * Stores the chip handler in matesChipController; the field must be reachable from this
     * package.
     */
    public static <Component extends ComponentBase> void injectChips(CreateTaskActivity<Component> taskComponentCreateTaskActivity, TaskChipHandler handler) {
        taskComponentCreateTaskActivity.matesChipController = handler;
    }

    /**
     * Despite the name, sets the presenter field to a TaskEditPresenter.
     */
    public static <Component extends ComponentBase> void injectViewModel(CreateTaskActivity<Component> taskComponentCreateTaskActivity, TaskEditPresenter presenter) {
        taskComponentCreateTaskActivity.presenter = presenter;
    }

    /**
     * Six base fields first, then presenter, then chips. Every get() runs before its setter, so a
     * failing provider leaves earlier fields set and later ones null.
     */
    @Override
    public void injectMembers(CreateTaskActivity<Component> instance) {
        CreateTaskActivity<Component> createTaskActivity = instance;
        // The BaseActivityMembersInjector setters receive this activity, so CreateTaskActivity
        // must be a type they accept.
        BaseActivityMembersInjector.setLogger(createTaskActivity, this.presenterProvider.get());
        BaseActivityMembersInjector.setAnalytics(createTaskActivity, this.taskRepositoryProvider.get());
        BaseActivityMembersInjector.setEventBusRx2(createTaskActivity, this.syncProvider.get());
        BaseActivityMembersInjector.setSchedulerProvider(createTaskActivity, this.settingsProvider.get());
        BaseActivityMembersInjector.setCoreSettings(createTaskActivity, this.utilsProvider.get());
        // The MemoryStore comes from applicationProvider and is the last base field written before
        // the activity's own fields.
        BaseActivityMembersInjector.setMemoryStore(createTaskActivity, this.applicationProvider.get());
        injectViewModel(createTaskActivity, this.viewModelProvider.get());
        injectChips(createTaskActivity, this.chipsProvider.get());
    }
}
