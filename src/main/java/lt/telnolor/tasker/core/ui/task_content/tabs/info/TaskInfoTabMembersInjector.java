/*
 * Fills a TaskInfoTab's snack bar shower, presenter and activity from three providers.
 * injectMembers reads each provider in turn and hands the value to a static setter. The snack bar
 * setter belongs to PageViewHolderMembersInjector, while injectInfoTaskPresenter and
 * injectActivity write this tab's own fields directly. The providers are the injector's only
 * state.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.client.ui.task_content.factory.TaskInfoPresenter;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.j.a.config.PageViewHolderMembersInjector;

/**
 * Injects a TaskInfoTab: the SnackBarShower through a shared config injector, then the presenter
 * and the activity.
 */
public final class TaskInfoTabMembersInjector implements MembersInjector<TaskInfoTab> {
    private final Provider<TaskContentActivity> activityProvider;

    /**
     * Provider of the SnackBarShower, the first one resolved in injectMembers.
     */
    private final Provider<SnackBarShower> commonsProvider;

    /**
     * Provider of the TaskInfoPresenter stored in infoTaskPresenter.
     */
    private final Provider<TaskInfoPresenter> viewModelProvider;

    /**
     * Constructor order is snack bar, presenter, activity, which is also the injection order in
     * injectMembers.
     */
    public TaskInfoTabMembersInjector(Provider<SnackBarShower> provider, Provider<TaskInfoPresenter> provider2, Provider<TaskContentActivity> provider3) {
        this.commonsProvider = provider;
        this.viewModelProvider = provider2;
        this.activityProvider = provider3;
    }

    /**
     * Static shortcut for the constructor, with the same argument order.
     */
    public static MembersInjector<TaskInfoTab> create(Provider<SnackBarShower> provider, Provider<TaskInfoPresenter> provider2, Provider<TaskContentActivity> provider3) {
        return new TaskInfoTabMembersInjector(provider, provider2, provider3);
    }

    /**
     * Writes the activity field directly, so it must be visible to this package; the value is
     * stored as given, null included.
     */
    public static void injectActivity(TaskInfoTab taskInfoTab, TaskContentActivity activity) {
        taskInfoTab.activity = activity;
    }

    public static void injectInfoTaskPresenter(TaskInfoTab taskInfoTab, TaskInfoPresenter presenter) {
        taskInfoTab.infoTaskPresenter = presenter;
    }

    @Override
    public void injectMembers(TaskInfoTab instance) {
        TaskInfoTab taskInfoTab = instance;
        // The SnackBarShower goes through PageViewHolderMembersInjector.injectSnackBarShower, so TaskInfoTab must
        // be a type that method accepts.
        PageViewHolderMembersInjector.injectSnackBarShower(taskInfoTab, this.commonsProvider.get());
        // If the presenter provider throws, the snack bar shower is already set but the activity
        // is not.
        injectInfoTaskPresenter(taskInfoTab, this.viewModelProvider.get());
        injectActivity(taskInfoTab, this.activityProvider.get());
    }
}
