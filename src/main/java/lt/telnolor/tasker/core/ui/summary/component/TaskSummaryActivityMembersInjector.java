package lt.telnolor.tasker.core.ui.summary.component;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;

/**
 * Injects only the activity field into a TaskSummaryActivityComponent.
 */
public final class TaskSummaryActivityMembersInjector implements MembersInjector<TaskSummaryActivityComponent> {
    private final Provider<TaskSummaryActivity> activityProvider;

    public TaskSummaryActivityMembersInjector(Provider<TaskSummaryActivity> provider) {
        this.activityProvider = provider;
    }

    public static MembersInjector<TaskSummaryActivityComponent> create(Provider<TaskSummaryActivity> provider) {
        return new TaskSummaryActivityMembersInjector(provider);
    }

    public static void injectActivity(TaskSummaryActivityComponent taskSummaryActivityComponent, TaskSummaryActivity activity) {
        taskSummaryActivityComponent.activity = activity;
    }

    /**
     * The provider is queried on every call, so a component injected twice may get a different
     * activity if the provider is unscoped.
     */
    @Override
    public void injectMembers(TaskSummaryActivityComponent instance) {
        injectActivity(instance, this.activityProvider.get());
    }
}
