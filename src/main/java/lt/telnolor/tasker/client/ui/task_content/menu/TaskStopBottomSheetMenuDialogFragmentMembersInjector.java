package lt.telnolor.tasker.client.ui.task_content.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.client.ui.task_content.TaskContentPresenter;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Despite its name, this injects StopTaskBottomSheetMenuDialogFragment, not a class called
 * MenuFragment.
 */
public final class TaskStopBottomSheetMenuDialogFragmentMembersInjector implements MembersInjector<TaskStopBottomSheetMenuDialogFragment> {
    private final Provider<SettingsSingleton> settings;
    private final Provider<EventBus> eventBus;
    private final Provider<TaskMenuPresenter> taskStopPresenter;
    private final Provider<TaskContentPresenter> taskContentPresenter;
    private final Provider<DataNotFilledListener> dataNotFilledListener;

    public TaskStopBottomSheetMenuDialogFragmentMembersInjector(Provider<SettingsSingleton> settings,
                                        Provider<EventBus> eventBus,
                                        Provider<TaskMenuPresenter> taskStopPresenter,
                                        Provider<TaskContentPresenter> taskContentPresenter,
                                        Provider<DataNotFilledListener> dataNotFilledListener) {
        this.settings = settings;
        this.eventBus = eventBus;
        this.taskStopPresenter = taskStopPresenter;
        this.taskContentPresenter = taskContentPresenter;
        this.dataNotFilledListener = dataNotFilledListener;
    }

    public static MembersInjector<TaskStopBottomSheetMenuDialogFragment> create(
            Provider<SettingsSingleton> settings,
            Provider<EventBus> eventBus,
            Provider<TaskMenuPresenter> taskStopPresenter,
            Provider<TaskContentPresenter> taskContentPresenter,
            Provider<DataNotFilledListener> dataNotFilledListener) {
        return new TaskStopBottomSheetMenuDialogFragmentMembersInjector(settings, eventBus, taskStopPresenter, taskContentPresenter,
                dataNotFilledListener);
    }

    /**
     * The DataNotFilledListener goes into the dataNotFilledListener field; the method name does
     * not reflect this.
     */
    public static void injectMenuHelper(TaskStopBottomSheetMenuDialogFragment fragment, DataNotFilledListener menuHelper) {
        fragment.dataNotFilledListener = menuHelper;
    }

    /**
     * The EventBus goes into the eventBus field despite the method name.
     */
    public static void injectSyncHelper(TaskStopBottomSheetMenuDialogFragment fragment, EventBus syncHelper) {
        fragment.eventBus = syncHelper;
    }

    public static void injectUtils(TaskStopBottomSheetMenuDialogFragment fragment, SettingsSingleton utils) {
        fragment.settings = utils;
    }

    public static void injectPresenter(TaskStopBottomSheetMenuDialogFragment fragment, TaskContentPresenter presenter) {
        fragment.taskContentPresenter = presenter;
    }

    public static void injectMenuPresenter(TaskStopBottomSheetMenuDialogFragment fragment, TaskMenuPresenter menuPresenter) {
        fragment.taskStopPresenter = menuPresenter;
    }

    /**
     * Each member comes from a fresh provider get call; the settings field is set first and the
     * listener last.
     */
    @Override
    public void injectMembers(TaskStopBottomSheetMenuDialogFragment instance) {
        injectUtils(instance, settings.get());
        injectSyncHelper(instance, eventBus.get());
        injectMenuPresenter(instance, taskStopPresenter.get());
        injectPresenter(instance, taskContentPresenter.get());
        injectMenuHelper(instance, dataNotFilledListener.get());
    }
}
