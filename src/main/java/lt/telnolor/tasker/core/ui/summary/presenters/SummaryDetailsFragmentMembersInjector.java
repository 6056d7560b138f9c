/*
 * Injects a SummaryDetailsFragment. injectMembers resolves the activity provider and then the
 * presenter provider, and the static setters store each value in the fragment. The constructor and
 * create take the activity provider first, matching that injection order.
 */
package lt.telnolor.tasker.core.ui.summary.presenters;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;

/**
 * Fills the activity and presenter fields of a SummaryDetailsFragment from providers; each field
 * is written directly, so both must be visible to this package.
 */
public final class SummaryDetailsFragmentMembersInjector implements MembersInjector<SummaryDetailsFragment> {
    private final Provider<TaskSummaryActivity> activityProvider;

    /**
     * Provider of SummaryDetailsPresenter, read once per injectMembers call.
     */
    private final Provider<SummaryDetailsPresenter> taskProvider;

    public SummaryDetailsFragmentMembersInjector(Provider<TaskSummaryActivity> provider, Provider<SummaryDetailsPresenter> provider2) {
        this.activityProvider = provider;
        this.taskProvider = provider2;
    }

    public static MembersInjector<SummaryDetailsFragment> create(Provider<TaskSummaryActivity> provider, Provider<SummaryDetailsPresenter> provider2) {
        return new SummaryDetailsFragmentMembersInjector(provider, provider2);
    }

    /**
     * Stores the activity in taskSummaryActivity, not in a field named activity; a null value is
     * written unchanged.
     */
    public static void injectActivity(SummaryDetailsFragment detailsFragment, TaskSummaryActivity activity) {
        detailsFragment.taskSummaryActivity = activity;
    }

    /**
     * Writes the fragment's presenter field, despite the "Task" name.
     */
    public static void injectPresenter(SummaryDetailsFragment detailsFragment, SummaryDetailsPresenter presenter) {
        detailsFragment.presenter = presenter;
    }

    /**
     * Each call asks its provider anew, so an unscoped provider yields a fresh object per
     * injection.
     */
    @Override
    public void injectMembers(SummaryDetailsFragment instance) {
        // Activity comes before presenter, so if the activity provider throws, neither field is
        // written and the presenter is never requested.
        SummaryDetailsFragment summaryDetailsFragment = instance;
        injectActivity(summaryDetailsFragment, this.activityProvider.get());
        injectPresenter(summaryDetailsFragment, this.taskProvider.get());
    }
}
