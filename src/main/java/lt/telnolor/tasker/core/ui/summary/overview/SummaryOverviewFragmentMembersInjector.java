/*
 * Fills a SummaryOverviewFragment's presenter and activity fields. injectMembers reads the
 * presenter provider, then the activity provider, and hands each value to its static setter, which
 * writes the field directly. The two providers are the injector's only state, and each is read
 * once per injection.
 */
package lt.telnolor.tasker.core.ui.summary.overview;

import javax.inject.Provider;

import app.inject.summary.TaskSummaryPresenter;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.ui.summary.TaskSummaryActivity;

/**
 * Same pattern as the details injector, but the constructor takes the presenter provider first and
 * the activity provider second.
 */
public final class SummaryOverviewFragmentMembersInjector implements MembersInjector<SummaryOverviewFragment> {
    private final Provider<TaskSummaryActivity> activityProvider;

    /**
     * Holds the TaskSummaryPresenter provider; it is the first constructor argument and feeds the
     * presenter field.
     */
    private final Provider<TaskSummaryPresenter> taskInjectorProvider;

    /**
     * Argument order differs from the sibling injector; swapping the two would not compile since
     * the types differ.
     */
    public SummaryOverviewFragmentMembersInjector(Provider<TaskSummaryPresenter> provider, Provider<TaskSummaryActivity> provider2) {
        this.taskInjectorProvider = provider;
        this.activityProvider = provider2;
    }

    public static MembersInjector<SummaryOverviewFragment> create(Provider<TaskSummaryPresenter> provider, Provider<TaskSummaryActivity> provider2) {
        return new SummaryOverviewFragmentMembersInjector(provider, provider2);
    }

    /**
     * Writes the activity field directly, so the field must be visible to this package; the static
     * form lets callers set it without a provider.
     */
    public static void injectActivity(SummaryOverviewFragment detailsFragment, TaskSummaryActivity activity) {
        detailsFragment.activity = activity;
    }

    public static void injectPresenter(SummaryOverviewFragment detailsFragment, TaskSummaryPresenter presenter) {
        detailsFragment.presenter = presenter;
    }

    /**
     * The presenter is set before the activity, following the constructor's argument order.
     */
    @Override
    public void injectMembers(SummaryOverviewFragment instance) {
        // If the presenter provider throws, the activity field stays unset, because the activity
        // provider is read second.
        SummaryOverviewFragment summaryOverviewFragment = instance;
        injectPresenter(summaryOverviewFragment, this.taskInjectorProvider.get());
        injectActivity(summaryOverviewFragment, this.activityProvider.get());
    }
}
