/*
 * Fills the injectable fields of an existing TaskStopBottomSheetMenuDialogFragment. create keeps
 * five providers, and injectMembers resolves each one and writes it through a static setter. The
 * setters assign the fragment's fields directly, so those fields must stay non-private and
 * reachable from this package. Injection can run more than once on the same fragment; each run
 * overwrites every field with freshly resolved values.
 */
package lt.telnolor.tasker.client.ui.task_content.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.client.ui.task_content.TaskContentPresenter;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects TaskStopBottomSheetMenuDialogFragment.
 */
public final class TaskStopBottomSheetMenuDialogFragmentMembersInjector implements MembersInjector<TaskStopBottomSheetMenuDialogFragment> {
    private final Provider<SettingsSingleton> settings;
    private final Provider<EventBus> eventBus;
    /**
     * The fragment's taskStopPresenter field is typed TaskMenuPresenter, so this source yields the
     * menu presenter.
     */
    private final Provider<TaskMenuPresenter> taskStopPresenter;
    private final Provider<TaskContentPresenter> taskContentPresenter;
    /**
     * DataNotFilledListener is named without an import, so it is a type of this same package.
     */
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

    /**
     * The return type is the interface, so callers see only injectMembers on the result.
     */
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
     * The DataNotFilledListener goes into the dataNotFilledListener field.
     */
    public static void injectDataNotFilledListener(TaskStopBottomSheetMenuDialogFragment fragment, DataNotFilledListener dataNotFilledListener) {
        fragment.dataNotFilledListener = dataNotFilledListener;
    }

    /**
     * The EventBus goes into the eventBus field.
     */
    public static void injectEventBus(TaskStopBottomSheetMenuDialogFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    /**
     * Static, so a single field can be set without building an injector.
     */
    public static void injectSettings(TaskStopBottomSheetMenuDialogFragment fragment, SettingsSingleton settings) {
        fragment.settings = settings;
    }

    public static void injectTaskContentPresenter(TaskStopBottomSheetMenuDialogFragment fragment, TaskContentPresenter taskContentPresenter) {
        fragment.taskContentPresenter = taskContentPresenter;
    }

    /**
     * The menu presenter lands in the field named taskStopPresenter.
     */
    public static void injectTaskStopPresenter(TaskStopBottomSheetMenuDialogFragment fragment, TaskMenuPresenter taskStopPresenter) {
        fragment.taskStopPresenter = taskStopPresenter;
    }

    /**
     * Each member comes from a fresh provider get call; the settings field is set first and the
     * listener last.
     */
    @Override
    public void injectMembers(TaskStopBottomSheetMenuDialogFragment instance) {
        // If a source throws partway, the fields written before it keep their new values and the
        // later ones are left as they were.
        injectSettings(instance, settings.get());
        injectEventBus(instance, eventBus.get());
        injectTaskStopPresenter(instance, taskStopPresenter.get());
        injectTaskContentPresenter(instance, taskContentPresenter.get());
        injectDataNotFilledListener(instance, dataNotFilledListener.get());
    }
}
