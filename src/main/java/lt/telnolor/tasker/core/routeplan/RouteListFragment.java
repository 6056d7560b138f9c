/*
 * Lists the alternative routes found for the current stops and draws the selected one on the
 * inherited map. A stop change from RouteOrderFragment stores the stops and filter and restarts
 * loader 0; onCreateLoader shows loading and builds request parameters from the filter, and
 * onLoadFinished copies the results into routes, computes distance and duration, and draws the
 * first route. The routes list is shared with the adapter, and it is saved and restored with the
 * selected index.
 */
package lt.telnolor.tasker.core.routeplan;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.route.ExtendedRouteModel;
import lt.telnolor.tasker.core.models.route.RouteLoader;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

public class RouteListFragment extends MapListFragment implements RouteOrderFragment.RouteChangeListener, LoaderManager.LoaderCallbacks<List<ExtendedRouteModel>>, AdapterView.OnItemClickListener {
	final private static String KEY_SELECTED_POSITION = "selected_position";
	final private static String KEY_ROUTE_MODELS = "route_models";
	private RouteAdapter adapter;
	private ArrayList<ExtendedRouteModel> routes;
	private ArrayList<RouteLocationEntity> stops;
	/**
	 * Index into routes of the route drawn on the map; saved with the instance state so the same
	 * route is drawn after restore.
	 */
	private int selectedPosition = 0;

	public static RouteListFragment newInstance(Bundle arguments) {
		RouteListFragment routeListFragment = new RouteListFragment();

		if (arguments != null) {
			routeListFragment.setArguments(arguments);
		}
		return routeListFragment;
	}

	/**
	 * Runs each model's distance and duration calculation in place, which the adapter rows display
	 * afterwards.
	 */
	private void prepareRoutes(ArrayList<ExtendedRouteModel> routeModels) {
		for (ExtendedRouteModel routeModel : routeModels) {
			routeModel.calculateDistance();
			routeModel.calculateDuration();
		}
	}

	public ArrayList<RouteLocationEntity> getStops() {
		return stops;
	}

	/**
	 * An empty list is reported as null, so callers only check for null.
	 */
	public ArrayList<ExtendedRouteModel> getRoutes() {
		return routes != null && routes.size() > 0 ? routes : null;
	}

	@Override
	public void onLoadFinished(Loader<List<ExtendedRouteModel>> loader, List<ExtendedRouteModel> routeModels) {
		showList();
		// The empty label is set before the size check and then replaced in both branches.
		emptyView.setText(getString(R.string.lbl_empty_plan_routes));

		if (routeModels != null && routeModels.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setText("");
			routes.clear();
			routes.addAll(routeModels);
			prepareRoutes(routes);

			if (routeModels.size() > 0) {
				showRoute(routes.get(0));
				selectedPosition = 0;
			}
			adapter.notifyDataSetChanged();
		} else {
			showRoute(null);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText(R.string.err_no_routes_found);
		}
	}

	public void setRoutes(ArrayList<ExtendedRouteModel> routes) {
		if (routes != null) {
			// Changes the held list in place because the adapter holds the same list object.
			if (this.routes != null && this.routes != routes) {
				this.routes.clear();
				this.routes.addAll(routes);
			} else {
				this.routes = routes;
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (routes.size() > 0) {
				showRoute(routes.get(0));
				selectedPosition = 0;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (routes == null) {
			routes = new ArrayList<>();
		}

		if (savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt(KEY_SELECTED_POSITION);
			routes = (ArrayList<ExtendedRouteModel>) savedInstanceState.getSerializable(KEY_ROUTE_MODELS);

		}

		// The adapter is built on the restored list object, so later changes to routes show up in
		// the list.
		adapter = new RouteAdapter(getActivity(), routes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		if (routes != null && routes.size() > 0) {
			// Before the map is ready, showRoute returns without drawing, so this only draws when
			// the map already exists.
			this.showRoute(routes.get(selectedPosition));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public Loader<List<ExtendedRouteModel>> onCreateLoader(int id, Bundle args) {
		showLoading();
		emptyView.setText(getString(R.string.lbl_searching_for_routes));

		if (adapter != null) {
			// Clearing the adapter also empties routes, because both hold the same list.
			adapter.clear();
			adapter.notifyDataSetChanged();
		}

		Map<String, Object> params = new HashMap<>();

		// todayTasks asks for an unoptimized order and todayTasksOptimized for an optimized one;
		// any other filter, such as the custom one, sends no optimize entry.
		if (getFilter().equals(FILTER_TODAY_TASKS)) {
			params.put("optimize", "false");
		} else if (getFilter().equals(FILTER_TODAY_TASKS_OPTIMIZED)) {
			params.put("optimize", "true");
		}

		params.put("key", "YOUR_API_KEY");

		return new RouteLoader(getActivity(), stops, params);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.reportAction(R.string.gas_plan_route_selected);
		// Position comes from the list, which is backed by routes, so it indexes the same model;
		// it is stored for saved state.
		this.showRoute(routes.get(position));
		selectedPosition = position;
	}

	@Override
	public void onLoaderReset(Loader<List<ExtendedRouteModel>> loader) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_SELECTED_POSITION, selectedPosition);
		outState.putSerializable(KEY_ROUTE_MODELS, routes);
	}

	@Override
	public void onRouteChanged(ArrayList<RouteLocationEntity> stops, String filter) {
		this.stops = stops;
		setFilter(filter);

		// A route needs at least two stops, so zero or one stop only updates the fields;
		// restarting loader 0 replaces any request still running.
		if (this.stops != null && this.stops.size() > 1) {
			getLoaderManager().restartLoader(0, null, this);
		}
	}

	/**
	 * Row adapter over the shared routes list; its constructor injects unitSettings, which getView
	 * needs for distance formatting.
	 */
	public static class RouteAdapter extends ArrayAdapter<ExtendedRouteModel> {
		@Inject
		SettingsSingleton unitSettings;
		private final Context context;
		private final ArrayList<ExtendedRouteModel> routes;

		public RouteAdapter(Context context, ArrayList<ExtendedRouteModel> values) {
			super(context, R.layout.fragment_content_plan_routes_adapter, values);
			this.context = context;
			this.routes = values;
			AppComponentFactory.getComponent(context).injectRouteAdapter(this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = convertView;

			// Reuses a recycled row when one is given and inflates a new one only otherwise.
			if (convertView == null) {
				rowView = inflater.inflate(R.layout.fragment_content_plan_routes_adapter, parent, false);
			}

			TextView selectionView = rowView.findViewById(R.id.route_selection_view);
			TextView distances = rowView.findViewById(R.id.route_distance_duration_view);
			selectionView.setText(routes.get(position).getSummary());

			// The second line reads "distance, duration": the distance is formatted using the
			// injected unit settings, and the duration is cut to whole minutes by the int cast.
			distances.setText(String.format("%s, %s",
					AppUtils.formatTaskLabel(context, unitSettings, routes.get(position).getDistance2()),
					AppUtils.formatMinutes(context, (int) routes.get(position).getDuration2())));

			return rowView;
		}
	}
}
