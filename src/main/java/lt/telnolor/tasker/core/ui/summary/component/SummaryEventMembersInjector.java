/*
 * Sets the activity field of a SummaryEvent from a TaskSummaryActivity provider. injectMembers
 * reads the provider and passes the value to the static injectActivity, which writes the field
 * directly; create is a static shortcut for the constructor.
 */
package lt.telnolor.tasker.core.ui.summary.component;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;
import lt.telnolor.tasker.core.ui.summary.events.SummaryEvent;

/**
 * Injects only the activity field into a TaskSummaryActivityComponent.
 */
public final class SummaryEventMembersInjector implements MembersInjector<SummaryEvent> {
    private final Provider<TaskSummaryActivity> activityProvider;

    public SummaryEventMembersInjector(Provider<TaskSummaryActivity> provider) {
        this.activityProvider = provider;
    }

    public static MembersInjector<SummaryEvent> create(Provider<TaskSummaryActivity> provider) {
        return new SummaryEventMembersInjector(provider);
    }

    /**
     * This is a direct field write, so activity must be visible to this package, and a null
     * activity is stored as is.
     */
    public static void injectActivity(SummaryEvent taskSummaryActivityComponent, TaskSummaryActivity activity) {
        taskSummaryActivityComponent.activity = activity;
    }

    /**
     * The provider is queried on every call, so a component injected twice may get a different
     * activity if the provider is unscoped.
     */
    @Override
    public void injectMembers(SummaryEvent instance) {
        injectActivity(instance, this.activityProvider.get());
    }
}
