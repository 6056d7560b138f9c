/*
 * Shared base for plan tab fragments: it holds the filter names used by route requests, keeps the
 * host activity as a PlanTabsActivity, and gives the pager its tab titles. Titles come from the
 * caption field when set, otherwise from the fragment arguments.
 */
package lt.telnolor.tasker.core.routeplan;

import android.app.Activity;

import lt.telnolor.tasker.core.activities.PlanTabsActivity;
import lt.telnolor.tasker.core.fragments.BaseFragment;
import lt.telnolor.tasker.core.pagers.PlanTabsPagerAdapter;

public abstract class PlanTabFragment extends BaseFragment implements PlanTabsPagerAdapter.TabInfo {
	public static final String FILTER_TODAY_TASKS = "todayTasks";
	public static final String FILTER_TODAY_TASKS_OPTIMIZED = "todayTasksOptimized";
    public static final String FILTER_TODAY_TASKS_CUSTOM = "todayTasksCustom";
    /**
     * Set in onAttach; the cast there throws ClassCastException if the fragment is attached to any
     * other activity type.
     */
    protected PlanTabsActivity activity;
	protected String caption;

	@Override
	public String getNextCaption() {
		return getArguments() != null && getArguments().getString("tab_next_title") != null ?
				getArguments().getString("tab_next_title") :
				null;
	}

	@Override
	public String getTitle() {
		// The caption field wins; otherwise the "key_tab_caption" argument is used, and null comes
		// back when neither exists.
		return caption != null ? caption : getArguments() != null && getArguments().getString("key_tab_caption") != null ? getArguments().getString("key_tab_caption") : null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (PlanTabsActivity) activity;
	}
}
