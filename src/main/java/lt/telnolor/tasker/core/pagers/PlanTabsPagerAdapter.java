/*
 * Builds a three-tab route planning pager with one fragment each for selecting tasks, ordering the
 * route and listing available routes. The fragments are held in a SparseArray keyed by tab
 * position and wired so that the tasks tab reports to the route order tab and the route order tab
 * reports to the route list tab. The constructor restores saved flags, creates or reattaches the
 * fragments, and installs the adapter as the pager's adapter and page change listener. Each
 * selection runs selectTab, which updates the next and finish buttons and the actions container,
 * refreshes neighbouring fragments and records the tab being left. Two flags gate navigation, and
 * saveState2 writes them, with both positions, for the constructor to read back.
 */
package lt.telnolor.tasker.core.pagers;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import lt.telnolor.tasker.core.activities.PlanTabsActivity;
import lt.telnolor.tasker.core.adapters.FragmentTabAdapter;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.fragments.BaseFragment;
import lt.telnolor.tasker.core.routeplan.PlanAllTasksFragment;
import lt.telnolor.tasker.core.routeplan.RouteListFragment;
import lt.telnolor.tasker.core.routeplan.RouteOrderFragment;
import lt.telnolor.tasker.core.widgets.PagerSlidingTabStrip;
import lt.telnolor.tasker.demo.R;

/**
 * ViewPager adapter, which hosts fragment for each tab
 */
public class PlanTabsPagerAdapter extends FragmentTabAdapter implements ViewPager.OnPageChangeListener, PagerSlidingTabStrip.TabSelectListener {

	/**
	 * Implemented by tab fragments that supply their strip title and next-button caption;
	 * getPageTitle casts each fragment to it without checking, while selectTab checks first.
	 */
	public interface TabInfo {
		String getTitle();

		String getNextCaption();
	}

	/**
	 * Tab positions in pager order; each code equals the ordinal and is the key used in
	 * tabFragments.
	 */
	public enum TabType {
		TASKS(0),
		ROUTE_ORDER(1),
		AVAILABLE_ROUTES(2);

		private int code;

		TabType(int code) {
			this.code = code;
		}

		/**
		 * Returns null for any position outside 0 to 2, and updateTitle skips such positions.
		 */
		private static TabType fromPosition(int position) {
			switch (position) {
				case 0:
					return TASKS;
				case 1:
					return ROUTE_ORDER;
				case 2:
					return AVAILABLE_ROUTES;
			}
			return null;
		}

		public int getCode() {
			return this.code;
		}
	}

	/**
	 * Bundle keys shared by saveState2 and the constructor; the two must stay identical or the
	 * value is lost on restore.
	 */
	private static final String oldPagerPositionKey = "old_pager_position";
	private static final String tabsDisabledKey = "tabs_disabled";
	/**
	 * Argument key under which each tab fragment receives its next-button caption.
	 */
	public static final String tabNextTitleKey = "tab_next_title";
	private static final String availableRoutesTabDisabledKey = "available_routes_tab_disabled";

	/**
	 * Starts true so a fresh plan cannot jump from tasks straight to available routes; selectTab
	 * clears it the first time the route order tab is shown.
	 */
	private boolean availableRoutesTabDisabled = true;
	/**
	 * When true, isPageChangeAllowed rejects moving to another tab, the constructor turns swiping
	 * off, and selectTab returns before moving the pager.
	 */
	private boolean tabsDisabled = false;

	private PlanTabsActivity activity;
	private FragmentManager fragmentManager;
	private SparseArray<BaseFragment> tabFragments;
	private CustomViewPager pager;
	private PagerSlidingTabStrip tabStrip;
	private Button finishButton;
	private Button nextButton;
	private LinearLayout actionsContainer;
	private ActivityCallback activityCallback;

	/**
	 * Previous pager position, to tell whether the route order tab was entered from the tasks tab
	 */
	private int oldPagerPosition = -1;

	public PlanTabsPagerAdapter(
		PlanTabsActivity activity,
		FragmentManager fragmentManager,
		CustomViewPager pager,
		Bundle state,
		Button nextButton,
		Button finishButton,
		PagerSlidingTabStrip tabStrip,
		LinearLayout actionsContainer
	) {
		super(fragmentManager);

		this.activity = activity;
		this.fragmentManager = fragmentManager;
		this.pager = pager;
		// The activity is also the callback that updateTitle reports to.
		activityCallback = activity;

		if (state != null) {
			// With -1 as the default, a missing saved position makes createTabs create new
			// fragments instead of looking up tagged ones.
			currentPosition = state.getInt("key_container_id", -1);
			oldPagerPosition = state.getInt(oldPagerPositionKey, -1);
			// getBoolean defaults to false, so a bundle without this key leaves the available
			// routes tab enabled.
			availableRoutesTabDisabled = state.getBoolean(availableRoutesTabDisabledKey);
			tabsDisabled = state.getBoolean(tabsDisabledKey);
		}
		this.nextButton = nextButton;
		this.finishButton = finishButton;
		this.actionsContainer = actionsContainer;
		this.tabStrip = tabStrip;
		// Fragments must exist before the offscreen limit and adapter are set, because both read
		// tabFragments.
		createTabs();
		// A limit equal to the tab count (3) keeps every tab's fragment retained by the pager
		// while another tab is shown.
		this.pager.setOffscreenPageLimit(tabFragments.size());
		this.pager.setAdapter(this);
		this.pager.setOnPageChangeListener(this);
		setSwipeEnabled(!tabsDisabled);
	}

	/**
	 * Fills tabFragments with one fragment per TabType, reusing a fragment the FragmentManager
	 * already holds under the switcher tag for currentPosition and the tab index, and otherwise
	 * creating one with caption and next-title arguments.
	 */
	@SuppressWarnings("unchecked")
	private void createTabs() {
		if (tabFragments == null) {
			tabFragments = new SparseArray();
		} else {
			tabFragments.clear();
		}

		for (int i = 0; i < TabType.values().length; i++) {

			BaseFragment fragment = null;
			// Tags are only looked up after a restore; with currentPosition -1, every tab is
			// created anew.
			if (currentPosition != -1) {
				fragment = (BaseFragment) fragmentManager.findFragmentByTag(makeSwitcherTag(currentPosition, i));
				if (fragment != null) {
					tabFragments.put(i, fragment);
				}
			}

			fragment = null;
			if (currentPosition != -1) {
				fragment = (BaseFragment) fragmentManager.findFragmentByTag(makeSwitcherTag(currentPosition, i));
			}

			// Only tabs not found by tag get new arguments; a reattached fragment keeps the
			// arguments it was created with.
			if (fragment == null) {
				Bundle arguments = new Bundle();

				TabType tabType = TabType.fromPosition(i);
				switch (tabType) {
					case TASKS:
						arguments.putString("key_tab_caption", activity.getString(R.string.lbl_planning_select_tasks));
						arguments.putString(tabNextTitleKey, activity.getString(R.string.act_next));
						fragment = PlanAllTasksFragment.newInstance(arguments);
						break;
					case ROUTE_ORDER:
						arguments.putString("key_tab_caption", activity.getString(R.string.lbl_planning_route_order));
						arguments.putString(tabNextTitleKey, activity.getString(R.string.act_next));
						fragment = RouteOrderFragment.newInstance(arguments);
						break;
					case AVAILABLE_ROUTES:
						arguments.putString("key_tab_caption", activity.getString(R.string.lbl_planning_available_routes));
						// The last tab's next caption is the finish label instead of next.
						arguments.putString(tabNextTitleKey, activity.getString(R.string.act_finish));
						fragment = RouteListFragment.newInstance(arguments);
						break;
				}
			}

			tabFragments.put(i, fragment);
		}

		if (tabFragments.size() > 0) {
			// The instanceof check guards the cast before the route order fragment becomes the
			// tasks fragment's listener.
			if (getItem(TabType.ROUTE_ORDER.getCode()) instanceof PlanAllTasksFragment.Listener) {
				((PlanAllTasksFragment) getItem(TabType.TASKS.getCode())).setListener(
					(RouteOrderFragment) getItem(TabType.ROUTE_ORDER.getCode()));
			}

			// The route list fragment becomes the route order fragment's route change listener
			// only when it implements that interface.
			if (getItem(TabType.AVAILABLE_ROUTES.getCode()) instanceof RouteOrderFragment.RouteChangeListener) {
				((RouteOrderFragment) getItem(TabType.ROUTE_ORDER.getCode())).setRouteChangeListener(
					(RouteListFragment) getItem(TabType.AVAILABLE_ROUTES.getCode()));
			}
		}
	}

	/**
	 * Reports a per-tab string resource to the activity callback; positions with no tab report
	 * nothing.
	 */
	private void updateTitle(int tabType) {
		TabType tab = TabType.fromPosition(tabType);

		if (tab != null) {
			switch (tab) {
				case TASKS:
					activityCallback.onItemClickRes(R.string.gas_tab_route_tasks);
					break;
				case ROUTE_ORDER:
					activityCallback.onItemClickRes(R.string.gas_tab_route_order);
					break;
				case AVAILABLE_ROUTES:
					activityCallback.onItemClickRes(R.string.gas_tab_route_available);
					break;
			}
		}
	}

	/**
	 * Refuses a change when tabs are disabled and the target differs from the current tab, or when
	 * going from tasks (0) directly to available routes (2) while that tab is still disabled.
	 * Example: current 0, target 2 and the flag true give false, but target 1 gives true.
	 */
	@Override
	public boolean isPageChangeAllowed(int position) {
		int currentTabId = pager.getCurrentItem();
		return !(currentTabId != position && tabsDisabled) && !(currentTabId == TabType.TASKS.getCode() && position == TabType.AVAILABLE_ROUTES.getCode() && availableRoutesTabDisabled);
	}

	@Override
	public Fragment getItem(int position) {
		return tabFragments.get(position);
	}

	/**
	 * Updates buttons and the actions container before the tabsDisabled check, so these still
	 * change even when the pager itself is not moved.
	 */
	public void selectTab(int position) {
		// The next caption changes only if the fragment supplies a non-null one; otherwise the
		// previous text stays.
		if (getItem(position) instanceof TabInfo) {
			String caption = ((TabInfo) getItem(position)).getNextCaption();
			if (caption != null && nextButton != null)
				nextButton.setText(caption);
		}

		if (actionsContainer != null) {
			// On the tasks tab the inner actions view is removed on large tablets, hidden but
			// keeping its space on tablets, and shown otherwise; the large tablet flag wins when
			// both are true.
			if (position == TabType.TASKS.getCode()) {
				boolean lg = activity.getResources().getBoolean(R.bool.is_large_tablet);
				boolean tablet = activity.getResources().getBoolean(R.bool.is_tablet);
				if (lg)
					actionsContainer.findViewById(R.id.actionsContainer).setVisibility(View.GONE);
				else if (tablet)
					actionsContainer.findViewById(R.id.actionsContainer).setVisibility(View.INVISIBLE);
				else
					actionsContainer.findViewById(R.id.actionsContainer).setVisibility(View.VISIBLE);
			} else {
				actionsContainer.findViewById(R.id.actionsContainer).setVisibility(View.GONE);
			}
		}

		// The first visit to route order unlocks the available routes tab and refreshes the strip
		// so it reflects the change.
		if (position == TabType.ROUTE_ORDER.getCode() && availableRoutesTabDisabled) {
			availableRoutesTabDisabled = false;
			tabStrip.refreshTabs();
		}

		if (position == TabType.ROUTE_ORDER.getCode()) {
			activity.onRouteTabSelected();
			// Task locations refresh only when arriving from the tasks tab or with no recorded
			// previous tab (-1), not when coming back from available routes.
			if ((oldPagerPosition == TabType.TASKS.getCode()) || (oldPagerPosition == -1)) {
				((PlanAllTasksFragment) getItem(TabType.TASKS.getCode())).refreshLocations();
			}

		} else {
			// Other tabs make the whole container visible again, while the route order tab leaves
			// it as it was.
			if (actionsContainer != null)
				actionsContainer.setVisibility(View.VISIBLE);
		}

		if (position == TabType.AVAILABLE_ROUTES.getCode()) {
			// Entering available routes also tells the route order fragment its route changed and
			// shows the finish button, which every other tab hides.
			activity.onRouteTabSelected();
			((RouteOrderFragment) getItem(TabType.ROUTE_ORDER.getCode())).notifyRouteChanged();
			finishButton.setVisibility(View.VISIBLE);
		} else {
			finishButton.setVisibility(View.GONE);
		}

		// With tabs disabled, the pager, title and oldPagerPosition all stay unchanged.
		if (isTabsDisabled())
			return;

		// Recorded before moving, so the next route order selection can tell which tab was left.
		oldPagerPosition = pager.getCurrentItem();
		pager.setCurrentItem(position);
		updateTitle(position);

	}

	public void setSwipeEnabled(boolean enabled) {
		pager.setTouchEnabled(enabled);
	}

	@Override
	public int getCount() {
		return tabFragments.size();
	}

	/**
	 * Requires every tab fragment to implement TabInfo, since the cast here is not checked.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		if (tabFragments != null)
			return ((TabInfo) tabFragments.get(position)).getTitle();
		else
			return null;
	}

	public PagerSlidingTabStrip getTabStrip() {
		return tabStrip;
	}

	public boolean isTabsDisabled() {
		return tabsDisabled;
	}

	/**
	 * Writes the four values the constructor reads back; the container id key must match the
	 * literal used there.
	 */
	public void saveState2(Bundle outState) {
		outState.putInt("key_container_id", currentPosition);
		outState.putInt(oldPagerPositionKey, oldPagerPosition);
		outState.putBoolean(availableRoutesTabDisabledKey, availableRoutesTabDisabled);
		outState.putBoolean(tabsDisabledKey, tabsDisabled);
	}

	/**
	 * Only sets the flag; unlike selectTab, this does not refresh the tab strip.
	 */
	public void setAvailableRoutesTabDisabled(boolean availableRoutesTabDisabled) {
		this.availableRoutesTabDisabled = availableRoutesTabDisabled;
	}

	/**
	 * Does not change swiping, which the constructor sets only from the restored flag.
	 */
	public void setTabsDisabled(boolean tabsDisabled) {
		this.tabsDisabled = tabsDisabled;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}


	/**
	 * Sends every pager selection through selectTab.
	 */
	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
