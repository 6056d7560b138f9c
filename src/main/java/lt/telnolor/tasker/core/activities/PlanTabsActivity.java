/*
 * Runs a route-planning screen with tabs for tasks, route order and available routes, backed by
 * the task content provider. When loader 1 or 2 delivers a cursor before route ordering is done,
 * the rows become an ordered map of stops. A background task clears the planning check flags and
 * requests geocodes for stops without coordinates; when it finishes it sets routeOrderDone and
 * reloads, so the next cursor is shown in the list. Next advances through the tabs and, on the
 * routes tab, stores the chosen route and a plan order in the task rows. New Route discards the
 * stored route, and onResume reopens a stored route with the tabs locked.
 */
package lt.telnolor.tasker.core.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.filters.TaskFilters.Filter2;
import lt.telnolor.tasker.core.geo.GeoUtils;
import lt.telnolor.tasker.core.google.api.GoogleApiFactory;
import lt.telnolor.tasker.core.google.api.GoogleApis;
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.route.ExtendedRouteModel;
import lt.telnolor.tasker.core.pagers.CustomViewPager;
import lt.telnolor.tasker.core.pagers.PlanTabsPagerAdapter;
import lt.telnolor.tasker.core.pagers.PlanTabsPagerAdapter.TabType;
import lt.telnolor.tasker.core.routeplan.PlanAllTasksFragment;
import lt.telnolor.tasker.core.routeplan.RouteListFragment;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.widgets.AllTasksWidget;
import lt.telnolor.tasker.core.widgets.FilterWidget;
import lt.telnolor.tasker.core.widgets.PagerSlidingTabStrip;
import lt.telnolor.tasker.demo.R;

import retrofit2.Response;

public class PlanTabsActivity extends FilterableTaskListActivity implements View.OnClickListener {

	/**
	 * Bundle key for routeOrderDone, which is set when the geocoding task completes.
	 */
	private static final String GEO_CODER_TASK_COMPLETED_KEY = "geo_coder_task_completed";
	private static final String SHOWING_SAVED_ROUTE_KEY = "showing_saved_route";
	/**
	 * Put into the result intent as true whenever the plan order is cleared, and returned with
	 * RESULT_OK.
	 */
	public static final String CLEAR_FILTER_EXTRA = "clear_filter";

	@Inject
	Logger apiConfig;

	@Inject
	EventLogger apiKeyProvider;

	/**
	 * Replaced only when no task exists or the previous one has stopped running, so at most one
	 * geocoding run is active at a time.
	 */
	private PlanTabsActivity.GeocodeTask geocodeTask;

	private CustomViewPager viewPager;
	private PlanTabsPagerAdapter pagerAdapter;
	private PagerSlidingTabStrip tabStrip;
	private Button nextButton;
	private Button newRouteButton;
	private LinearLayout actionBarMockup;
	/**
	 * True while a stored route is shown with swiping and tabs disabled; it is saved in the bundle
	 * and keeps onResume from applying the route again.
	 */
	private boolean showingSavedRoute;
	/**
	 * Chooses what a loaded cursor does: false starts geocoding, true shows the rows. Success sets
	 * it; cancellation and onDestroy clear it.
	 */
	private boolean routeOrderDone;

	/**
	 * With no selection the update nulls _planOrder on every task row, not only the planned ones.
	 */
	private void clearPlanOrder() {
		ContentValues cv = new ContentValues();
		cv.putNull("_planOrder");

		getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class), cv, null, null);

		Intent result = new Intent();
		result.putExtra(CLEAR_FILTER_EXTRA, true);
		setResult(Activity.RESULT_OK, result);
	}

	/**
	 * There are three outcomes: while geocoding runs the cursor is ignored; once ordering is done
	 * it is shown; otherwise a geocoding run is started from its rows.
	 */
	private void handleLoadedCursor(final Cursor cursor) {
		if (geocodeTask != null && geocodeTask.isRunning()) {
			// don't update results, still loading
			return;
		}
		if (routeOrderDone) {
			updateResults(cursor);
			// The count override makes the filter report the number of rows actually loaded, and
			// an empty Selection is then applied.
			filterManager.setCountOverride(cursor.getCount());
			filterManager.applyFilterParams(new Selection(null, null));
			if (getListWidget() != null) {
				getListWidget().setLoading(false);
			}
		}else if (geocodeTask == null || !geocodeTask.running) {

			// An AsyncTask can be executed only once, so each run needs a new instance.
			geocodeTask = new GeocodeTask();
			geocodeTask.execute(buildRouteStops(cursor));
		}
	}

	/**
	 * Reads rows from the cursor's current position with moveToNext, so a cursor that has already
	 * been advanced loses its earlier rows. Keys are task guids in cursor order; a repeated guid
	 * keeps its first position but takes the later value.
	 */
	private LinkedHashMap<String, RouteLocationEntity> buildRouteStops(Cursor cursor) {
		LinkedHashMap<String, RouteLocationEntity> locations = new LinkedHashMap<>();
		while (cursor.moveToNext()) {
			String taskGuid = cursor.getString(cursor.getColumnIndex("guid"));
			String objectGuid = cursor.getString(cursor.getColumnIndex("objectGuid"));
			String address = cursor.getString(cursor.getColumnIndex("address"));
			String city = cursor.getString(cursor.getColumnIndex("city"));
			String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
			String longitude = cursor.getString(cursor.getColumnIndex("longitude"));

			if (address == null) {
				address = "";
			}
			if (city == null) {
				city = "";
			}
			// Examples: address "Main 5" and city "Vilnius" give "Main 5, Vilnius"; an empty
			// address gives "Vilnius"; both null give "".
			String fullAddress = address.length() == 0 ? city : address + ", " + city;
			// The constructor takes longitude before latitude. Both stay as raw strings and may be
			// null or blank, which GeocodeTask checks.
			RouteLocationEntity forecastLocation = new RouteLocationEntity(fullAddress, longitude, latitude, R.drawable.green_task);
			forecastLocation.title = cursor.getString(cursor.getColumnIndex("title"));
			forecastLocation.objectGuid = objectGuid;
			locations.put(taskGuid, forecastLocation);
		}
		return locations;
	}

	@Override
	protected AllTasksWidget getListWidget() {
		if (pagerAdapter == null)
			return null;

		// Assumes page 0 is a PlanAllTasksFragment; both getters return null until onCreate has
		// built the adapter.
		return ((PlanAllTasksFragment) pagerAdapter.getItem(0)).getAllTasksWidget();
	}

	@Override
	protected FilterWidget getFilterWidget() {
		if (pagerAdapter == null)
			return null;

		return ((PlanAllTasksFragment) pagerAdapter.getItem(0)).getFilterWidget();
	}

	public boolean isRouteOrderDone() {
		return routeOrderDone;
	}

	public boolean isShowingSavedRoute() {
		return showingSavedRoute;
	}

	public void setShowingSavedRoute(boolean showingSavedRoute) {
		this.showingSavedRoute = showingSavedRoute;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Only loaders 1 and 2 take the plan path; other loader ids go to the superclass.
		switch (loader.getId()) {
			case 1:
			case 2:
				handleLoadedCursor(cursor);
				break;
			default:
				super.onLoadFinished(loader, cursor);
		}
	}

	/**
	 * Numbers stops from 1 in list order and skips stops with no taskGuid, so [A, stop without
	 * guid, B] gives A=1 and B=2. It runs one update per stop and reuses one ContentValues.
	 */
	private void savePlanOrder(ArrayList<RouteLocationEntity> stops) {
		ContentValues cv = new ContentValues();
		int planOrderIndex = 1;
		for (RouteLocationEntity stop : stops) {
			if (stop.taskGuid != null) {
				cv.put("_planOrder", planOrderIndex);
				getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class), cv, "guid = ?", new String[]{stop.taskGuid});
				planOrderIndex++;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nextButton) {
			// From the tasks or route-order tab, Next selects the following tab.
			if (viewPager.getCurrentItem() == TabType.TASKS.getCode() || viewPager.getCurrentItem() == TabType.ROUTE_ORDER.getCode()) {
				pagerAdapter.selectTab(viewPager.getCurrentItem() + 1);
			} else {
				RouteListFragment fragment = (RouteListFragment) pagerAdapter.getItem(TabType.AVAILABLE_ROUTES.getCode());
				ArrayList<ExtendedRouteModel> routes = fragment.getRoutes();
				ArrayList<RouteLocationEntity> stops = fragment.getStops();

				// Clearing before saving leaves tasks outside the route with a null order. If
				// either list is null nothing is stored, but the screen still finishes.
				if (routes != null && stops != null) {
					AppUtils.saveRouteModel(this, routes);
					clearPlanOrder();
					savePlanOrder(stops);
				}
				finish();
			}
		}
		// Unlocks the tabs, returns to the tasks tab and removes the stored route and the plan
		// order, so onResume will not reopen that route.
		if (v.getId() == R.id.new_route_button) {
			setShowingSavedRoute(false);
			pagerAdapter.setTabsDisabled(false);
			pagerAdapter.setSwipeEnabled(true);
			pagerAdapter.selectTab(TabType.TASKS.getCode());
			AppUtils.deleteRouteModel(this);
			clearPlanOrder();
			tabStrip.refreshTabs();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppComponentFactory.getComponent(this).inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_plan_tabs);

		if (savedInstanceState != null) {
			// Restored before the loaders report, so a recreated screen shows results without
			// geocoding again.
			routeOrderDone = savedInstanceState.getBoolean(GEO_CODER_TASK_COMPLETED_KEY);
		}

		viewPager = (CustomViewPager) findViewById(R.id.pager);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);

		// A large tablet puts the buttons in an action bar custom view and hides the mockup, which
		// leaves actionBarMockup null. Other devices use the in-layout mockup, and a tablet also
		// hides actionsContainer while it keeps its space.
		if (getResources().getBoolean(R.bool.is_large_tablet)) {
			actionBar.setCustomView(R.layout.activity_actionbar_plan);
			nextButton = (Button) actionBar.getCustomView().findViewById(R.id.nextButton);
			newRouteButton = (Button) actionBar.getCustomView().findViewById(R.id.new_route_button);
			findViewById(R.id.actionbar_mockup).setVisibility(View.GONE);
		} else if (isTablet) {
			findViewById(R.id.actionsContainer).setVisibility(View.INVISIBLE);
			actionBarMockup = (LinearLayout) findViewById(R.id.actionbar_mockup);
			nextButton = (Button) findViewById(R.id.nextButton);
			newRouteButton = (Button) findViewById(R.id.new_route_button);
		} else {
			actionBarMockup = (LinearLayout) findViewById(R.id.actionbar_mockup);
			nextButton = (Button) findViewById(R.id.nextButton);
			newRouteButton = (Button) findViewById(R.id.new_route_button);
		}
		nextButton.setOnClickListener(this);
		newRouteButton.setOnClickListener(this);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// The adapter receives the saved bundle to restore its own tab state, which saveState2
		// writes.
		pagerAdapter = new PlanTabsPagerAdapter(this, getFragmentManager(), viewPager, savedInstanceState, nextButton, newRouteButton, tabStrip, actionBarMockup);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(pagerAdapter);
	}

	@Override
	protected int getDefaultMenuRes() {
		return R.menu.menu_activity_planning_phone;
	}

	@Override
	protected int getSearchMenuRes() {
		return R.menu.menu_activity_planning_tablet;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuItem menuItemPlan = menu.findItem(R.id.action_plan);
		if (menuItemPlan != null) {
			menuItemPlan.setVisible(false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling a running task clears routeOrderDone, so the next screen geocodes again.
		if (geocodeTask != null && geocodeTask.isRunning()) {
			geocodeTask.cancel(true);
			routeOrderDone = false;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			if (getFilterWidget() != null) {
				filterManager = getFilterWidget().getFilterAdapter();
				// Uses the filter adapter from the rebuilt widget; fromId gets -1 when no filter
				// id was saved.
				filterManager.selectFilter(Filter2.fromId(savedInstanceState.getInt("key_selected_filter_int_value", -1)));
			}
			showingSavedRoute = savedInstanceState.getBoolean(SHOWING_SAVED_ROUTE_KEY);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!isShowingSavedRoute()) {
			final ArrayList<ExtendedRouteModel> extendedRouteModels = AppUtils.loadRouteModel(this);
			// A stored route locks the screen on the routes tab, and setting showingSavedRoute
			// stops later resumes from reloading it.
			if (extendedRouteModels != null) {
				pagerAdapter.selectTab(TabType.AVAILABLE_ROUTES.getCode());
				final RouteListFragment item = (RouteListFragment) pagerAdapter.getItem(2);
				item.setRoutes(extendedRouteModels);
				setShowingSavedRoute(true);
				pagerAdapter.setSwipeEnabled(false);
				pagerAdapter.setTabsDisabled(true);
			}
		}
		tabStrip.refreshTabs();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves adapter state first, then the two flags and the filter id, and calls super last.
		pagerAdapter.saveState2(outState);
		outState.putBoolean(GEO_CODER_TASK_COMPLETED_KEY, routeOrderDone);
		outState.putBoolean(SHOWING_SAVED_ROUTE_KEY, showingSavedRoute);

		if (filterManager != null) {
			outState.putInt("key_selected_filter_int_value", filterManager.getSelectedKind().getId());
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * onPreExecute runs on the UI thread: it marks the task running and builds the API client.
	 * doInBackground walks the stops. onPostExecute or onCancelled then clears running and sets
	 * routeOrderDone to match the outcome.
	 */
	private class GeocodeTask extends AsyncTask<LinkedHashMap<String, RouteLocationEntity>, Integer, Void> {

		private GoogleApis geoApi;
		private boolean running;

		/**
		 * Unchecks the task and returns the index minus one.
		 */
		private int uncheckTask(String taskGuid, int i) {
			setTaskChecked(taskGuid, false);
			return i - 1;
		}

		@Override
		protected Void doInBackground(LinkedHashMap<String, RouteLocationEntity>... params) {

			// Runs before the parameter checks, so every task is unchecked even if the run is
			// cancelled at once.
			setAllTasksChecked(false);
			if (params == null) {
				cancel(true);
				return null;
			}
			LinkedHashMap<String, RouteLocationEntity> locationEntityLinkedHashMap = params[0];
			if (locationEntityLinkedHashMap == null) {
				cancel(true);
				return null;
			}

			for (Map.Entry<String, RouteLocationEntity> next : locationEntityLinkedHashMap.entrySet()) {

				if (next.getValue() != null) {

					// Only stops with a blank latitude or longitude are requested. A null map
					// value is skipped.
					if (StringUtils.isBlank(next.getValue().latitude) || StringUtils.isBlank(next.getValue().longitude)) {

						StringBuilder uri = new StringBuilder();
						String baseUrl = "https://maps.googleapis.com/maps/api/geocode/json";
						uri.append(baseUrl);
						uri.append("?address=");

						String initialAddress = next.getValue().caption;
						// The request sends the caption with spaces replaced by '+', for example
						// "Main 5, Vilnius" becomes "Main+5,+Vilnius".
						String processedAddress = initialAddress.replaceAll(" ", "+");

						try {
							uri.append(URLEncoder.encode(processedAddress, "UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						uri.toString();

						try {
							// execute() runs a blocking call on the worker thread. An IOException
							// is printed and the loop moves on to the next stop.
							Response response = geoApi.getGeocode(processedAddress).execute();
							TaskLog.debugTagged(TAG,"geocode: " + response);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return null;
		}

		/**
		 * Stores the parsed coordinates on the object row matched by guid and sets _dataStatus to
		 * 1.
		 */
		private void updateCoordinates(String oguid, String latitude, String longitude) {
			ContentValues cv = new ContentValues();
			cv.put("latitude", GeoUtils.parseCoordinate(latitude));
			cv.put("longitude", GeoUtils.parseCoordinate(longitude));
			cv.put("_dataStatus", 1);

			getContentResolver().update(ProviderSchema.getContentUri(ObjectEntity.class), cv, "guid = ?", new String[]{oguid});
		}

		private void setTaskChecked(String taskGuid, boolean check) {
			ContentValues cv = new ContentValues();
			cv.put("_planIsChecked", check);
			getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class), cv, "guid = ?", new String[]{taskGuid});
		}

		private void setAllTasksChecked(boolean check) {
			ContentValues cv = new ContentValues();
			cv.put("_planIsChecked", check);
			// No selection is given, so every task row is updated.
			getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class), cv, null, null);
		}

		public boolean isRunning() {
			return running;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			if (getListWidget() != null) {
				getListWidget().setLoading(false);
				getListWidget().setEmptyViewMessage(getString(R.string.lbl_empty_task_list));
				getListWidget().getMasterAdapter().notifyDataSetChanged();
			}
			running = false;
			// routeOrderDone is set before reloadCursor, so the reloaded cursor is shown by
			// handleLoadedCursor rather than starting another run.
			routeOrderDone = true;
			reloadCursor(null);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (getListWidget() != null) {
				getListWidget().setLoading(false);
				getListWidget().getMasterAdapter().notifyDataSetChanged();
			}
			running = false;
			routeOrderDone = false;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			running = true;
			if (getListWidget() != null)
				getListWidget().setEmptyViewMessage(getString(R.string.lbl_loading_coordinates_please_wait));
			// A new client is built for each run from the injected logger and event logger.
			geoApi = GoogleApiFactory.create(apiConfig, apiKeyProvider);
		}
	}
}
