/*
 * Shows the day's planned route locations in a draggable list with map markers, and reorders them
 * by time, by distance or by hand. Time and custom mode only set the radio buttons and the list
 * filter. Distance mode runs DistanceMatrixTask, which reorders the shared tasks list in the
 * background by repeatedly picking the nearest next location from the distance matrix service, and
 * falls back to straight-line distances when a request fails. Moving a row by drag or by the up
 * and down buttons switches the mode to custom. The order type, the list and the matrix flags are
 * saved with the instance state, so a distance run cut off by view destruction is started again in
 * onActivityCreated.
 */
package lt.telnolor.tasker.core.routeplan;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;
import com.nhaarman.listviewanimations.util.Swappable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.google.api.GoogleApiFactory;
import lt.telnolor.tasker.core.google.api.GoogleApis;
import lt.telnolor.tasker.core.google.models.ResponseStatus;
import lt.telnolor.tasker.core.models.core.plan.google.DistanceMatrix;
import lt.telnolor.tasker.core.models.core.plan.google.DistanceMatrixElement;
import lt.telnolor.tasker.core.pagers.PlanTabsPagerAdapter;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the planned tasks in route order and lets the user order them by time, by distance
 * or manually.
 *
 * @see MapListFragment
 */
public class RouteOrderFragment extends MapListFragment implements PlanAllTasksFragment.Listener,
        View.OnClickListener {


    public static final String TAG10 = RouteOrderFragment.class.getSimpleName();
    private static final String KEY_ORDER_TYPE = "order_type";
    private static final String KEY_TASK_LIST = "task_list";
    /**
     * Bundle keys. The last two carry matrixCompleted and restartMatrixTask across recreation, so
     * a finished distance sort is not run again and an interrupted one is.
     */
    private static final String KEY_TASK_COMPLETED = "route_matrix_task_completed";
    private static final String KEY_TASK_RESTART = "route_matrix_task_restart";

    public enum OrderType {

        TIME,
        DISTANCE,
        CUSTOM

    }

    private RadioButton radioDate;
    private RadioButton radioDistance;
    private RadioButton radioCustom;
    /**
     * Current route list, shared by reference with RouteOrderAdapter, DistanceMatrixTask and
     * sortTasksByDistance. All three reorder it in place, so the list, the markers and the saved
     * state see the same order.
     */
    private ArrayList<RouteLocationEntity> tasks;
    private RouteOrderAdapter adapter;
    /**
     * True once a distance sort has finished for the current list. It is cleared on new locations
     * and on switching to time or custom, so only the next selection of distance after such a
     * change calls the service again.
     */
    private boolean matrixCompleted;
    private DistanceMatrixTask matrixTask;
    /**
     * Set through cancelMatrixTask while a matrix task is running, saved with the instance state
     * and read in onActivityCreated to start a new run. Only onPostExecute clears it.
     */
    private boolean restartMatrixTask;

    private OrderType orderType;
    private PlanTabsPagerAdapter pagerAdapter;
    private GoogleApis googleApis;
    private RouteChangeListener routeChangeListener;

    @Inject EventLogger settings;
    @Inject app.logging.Logger googleApiConfig;
    @Inject DelegatingLogger logger;

    /**
     * Acts only on a task still marked running; b reaches restartMatrixTask only in that case, so
     * an absent or finished task leaves the restart flag unchanged.
     */
    private void cancelMatrixTask(boolean b) {

        if (matrixTask != null && matrixTask.isRunning()) {

            restartMatrixTask = b;
            matrixTask.cancel(true);

        }

    }

    /**
     * Created on first use, because the injected fields it needs are set only in onCreateView.
     */
    private GoogleApis getGoogleApis() {

        if (googleApis == null) {

            googleApis = GoogleApiFactory.create(googleApiConfig, settings);

        }

        return googleApis;

    }

    /**
     * Used to get new instance of this fragment.
     */
    public static RouteOrderFragment newInstance(Bundle args) {

        RouteOrderFragment fragment = new RouteOrderFragment();

        if (args != null) {

            fragment.setArguments(args);

        }

        return fragment;

    }

    /**
     * Marks the first pager page for update and reloads its locations. The cast requires page 0 to
     * be a PlanAllTasksFragment.
     */
    private void refreshTodayPage() {

        if (pagerAdapter != null) {

            ((PlanAllTasksFragment) pagerAdapter.getItem(0)).setNeedsUpdate(true);
            ((PlanAllTasksFragment) pagerAdapter.getItem(0)).refreshLocations();

        }

    }

    /**
     * Stores the mode, syncs the three radio buttons and sets the filter string that
     * notifyRouteChanged later passes on. Only TIME uses refresh, to reload the first page.
     */
    private void applyOrderType(OrderType possibleOrderType, boolean refresh) {

        orderType = possibleOrderType;

        switch (orderType) {

            case TIME:

                radioDate.setChecked(true);
                radioDistance.setChecked(false);
                radioCustom.setChecked(false);
                setFilter("todayTasks");
                // Clearing the flag makes the next choice of distance recompute the order instead
                // of keeping a stale one.
                matrixCompleted = false;

                if (refresh) {

                    refreshTodayPage();

                }

                break;

            case DISTANCE:

                radioDate.setChecked(false);
                radioDistance.setChecked(true);
                radioCustom.setChecked(false);
                setFilter("todayTasks");

                // The service is called only if no distance sort has finished since the list last
                // changed; otherwise the existing order stays.
                if (!matrixCompleted) {

                    matrixTask = new DistanceMatrixTask(getGoogleApis());
                    //noinspection unchecked
                    matrixTask.execute(tasks);

                }

                break;

            case CUSTOM:

                radioDate.setChecked(false);
                radioDistance.setChecked(false);
                radioCustom.setChecked(true);
                setFilter("todayTasksCustom");
                matrixCompleted = false;

                break;

            default:

                break;

        }

    }

    /**
     * Builds a new adapter over the same list object each time, so later in-place swaps on tasks
     * show up after notifyDataSetChanged.
     */
    private void showTasks() {

        if (tasks != null) {

            adapter = new RouteOrderAdapter(getActivity(), tasks);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            showMarkers(tasks);

        }

    }

    /**
     * Straight-line greedy fallback: position 0 stays first, and each pass moves the location
     * nearest to the previous one into position index. It swaps inside the tasks field; locations
     * supplies only the loop bound and the first working copy.
     */
    private void sortTasksByDistance(ArrayList<RouteLocationEntity> locations) {

        int index = 1;
        ArrayList tasks_temp = new ArrayList();
        tasks_temp.addAll(locations);
        // With 5 entries index runs from 1 to 3, and the last entry is whatever remains after
        // position 3 is filled.
        while (index < locations.size() - 1) {

            int counter = 0;
            double current_latitude =
                    Double.valueOf(((RouteLocationEntity) tasks_temp.get(0)).latitude);
            double current_longitude =
                    Double.valueOf(((RouteLocationEntity) tasks_temp.get(0)).longitude);
            // tasks_temp[0] is the anchor, the location placed last, or the first location on the
            // first pass.
            Location currentLocation = new Location("");
            currentLocation.setLatitude(current_latitude);
            currentLocation.setLongitude(current_longitude);

            int nearest_index = 0;
            int nearest_distance = Integer.MAX_VALUE;

            for (int i = 1; i < tasks_temp.size(); i++) {

                double latitude = Double.valueOf(((RouteLocationEntity) tasks_temp.get(i)).latitude);
                double longitude = Double.valueOf(((RouteLocationEntity) tasks_temp.get(i)).longitude);
                Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);

                // Metres, truncated to int, so ties within one metre go to the earlier candidate.
                int distance_m = (int) currentLocation.distanceTo(location);

                if (distance_m < nearest_distance) {

                    nearest_distance = distance_m;
                    nearest_index = i;

                }

            }

            // tasks_temp[i] corresponds to tasks[index + i - 1]; for example, at index 2 with
            // nearest_index 3 the swap brings tasks[4] to position 2.
            Collections.swap(tasks, index, index + nearest_index - 1);
            tasks_temp.clear();
            // The working copy is rebuilt as the new anchor followed by every entry after index,
            // which keeps the index mapping above valid on the next pass.
            tasks_temp.add(tasks.get(index));

            Iterator iterator = tasks.iterator();

            while (iterator.hasNext()) {

                RouteLocationEntity object = (RouteLocationEntity) iterator.next();
                if (counter > index) {
                    tasks_temp.add(object);
                }
                ++counter;

            }

            ++index;

        }

    }

    /**
     * A change in the checked tasks resets the mode to TIME without reloading the first page.
     */
    @Override
    public void onCheckedTasksChanged() {

        OrderType defaultOrderType = OrderType.TIME;
        applyOrderType(defaultOrderType, false);

    }

    @Override
    public void onLocationsLoaded(ArrayList<RouteLocationEntity> locations) {

        // A new list invalidates any earlier distance sort.
        tasks = locations;
        matrixCompleted = false;
        showTasks();

    }

    /**
     * Passes the adapter's current task order and the filter to the route change listener.
     */
    public void notifyRouteChanged() {

        if (routeChangeListener != null && adapter != null) {

            routeChangeListener.onRouteChanged(adapter.tasks, getFilter());

        }

    }

    /**
     * A fresh start uses TIME. After recreation the saved mode, list and flags are restored and
     * the list is shown before the mode is applied.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        final OrderType initialOrderType;

        if (savedInstanceState == null) {

            initialOrderType = OrderType.TIME;

        } else {

            initialOrderType = (OrderType) savedInstanceState.getSerializable(KEY_ORDER_TYPE);
            tasks = (ArrayList<RouteLocationEntity>) savedInstanceState.getSerializable(KEY_TASK_LIST);
            matrixCompleted = savedInstanceState.getBoolean(KEY_TASK_COMPLETED);
            restartMatrixTask = savedInstanceState.getBoolean(KEY_TASK_RESTART);
            showTasks();

        }

        // If the restored mode is DISTANCE and no sort had finished, this call already starts a
        // matrix task.
        applyOrderType(initialOrderType, false);

        // Restarts a run that onDestroyView cancelled, over the restored list.
        if (restartMatrixTask) {

            matrixTask = new DistanceMatrixTask(getGoogleApis());
            //noinspection unchecked
            matrixTask.execute(tasks);

        }

    }

    @Override
    public void onClick(View view) {

        // A click from any other view leaves orderType unchanged and re-applies it.
        if (view.getId() == R.id.radioButtonDate) {

            reportAction(R.string.gas_plan_route_order_time);
            orderType = OrderType.TIME;

        } else if (view.getId() == R.id.radioButtonDistance) {

            reportAction(R.string.gas_plan_route_order_distance);
            orderType = OrderType.DISTANCE;

        } else if (view.getId() == R.id.radioButtonCustom) {

            reportAction(R.string.gas_plan_route_order_custom);
            orderType = OrderType.CUSTOM;

        }

        // Passing true reloads the first page when TIME is chosen.
        applyOrderType(orderType, true);

    }


    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Dagger injects
        AppComponentFactory.getComponent(getActivity()).inject(this);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        View container_radio = view.findViewById(R.id.planRadioContainer);

        if (container_radio != null) {

            container_radio.setVisibility(View.VISIBLE);

        }

        radioDate = view.findViewById(R.id.radioButtonDate);
        radioDate.setOnClickListener(this);
        radioDistance = view.findViewById(R.id.radioButtonDistance);
        radioDistance.setOnClickListener(this);
        radioCustom = view.findViewById(R.id.radioButtonCustom);
        radioCustom.setOnClickListener(this);
        // Taken from the host activity's pager; DistanceMatrixTask uses it to lock swiping and
        // tabs while it runs.
        pagerAdapter =
                (PlanTabsPagerAdapter) ((ViewPager) getActivity().findViewById(R.id.pager)).
                        getAdapter();

        listView.enableDragAndDrop();
        // Dropping a dragged row switches the mode to custom.
        listView.setOnItemMovedListener(new ManualOrderListener(adapter));
        listView.setDraggableManager(new TouchViewDraggableManager(R.id.list_row_draganddrop_touchview));
        // Dragging starts only from a long press.
        listView.setOnItemLongClickListener(new DragStartListener(listView));

        return view;

    }

    @Override public void onDestroyView() {

        super.onDestroyView();
        // Passing true marks a running distance sort for restart, which onSaveInstanceState then
        // saves.
        cancelMatrixTask(true);

    }

    @Override
    public void onResume() {

        super.onResume();
        emptyView.setText(getString(R.string.lbl_empty_plan));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_ORDER_TYPE, this.orderType);

        if (adapter != null) {

            // Saves the adapter's list, the same object as tasks, so manual and distance orders
            // survive recreation.
            outState.putSerializable(KEY_TASK_LIST, adapter.tasks);

        }

        outState.putBoolean(KEY_TASK_COMPLETED, matrixCompleted);
        outState.putBoolean(KEY_TASK_RESTART, restartMatrixTask);

    }

    public void setRouteChangeListener(
            RouteChangeListener _routeChangeListener) {

        this.routeChangeListener = _routeChangeListener;

    }

    /**
     * Sets the order type without applying it.
     */
    public void setOrderType(OrderType type) {

        // Unlike applyOrderType, this leaves the radio buttons, the filter and the matrix task
        // untouched.
        this.orderType = type;

    }

    /**
     * Receives the ordered task list and the current filter.
     */
    public interface RouteChangeListener {

        /**
         * taskType receives the filter string set by applyOrderType.
         */
        void onRouteChanged(ArrayList<RouteLocationEntity> tasks, String taskType);

    }

    /**
     * Switches the order type to CUSTOM when an item is moved by dragging.
     */
    private class ManualOrderListener implements OnItemMovedListener {

        private final ArrayAdapter<RouteLocationEntity> adapter;

        ManualOrderListener(ArrayAdapter<RouteLocationEntity> adapter) {

            this.adapter = adapter;

        }

        @Override
        public void onItemMoved(int originalPosition, int newPosition) {

            // Runs after the drag has already swapped items through RouteOrderAdapter.swapItems;
            // here only the mode and UI are updated.
            setOrderType(OrderType.CUSTOM);
            applyOrderType(orderType, false);

        }

    }

    /**
     * Starts a drag on long press, with the list position corrected for header rows.
     */
    private class DragStartListener implements AdapterView.OnItemLongClickListener {

        private final DynamicListView listView;

        DragStartListener(DynamicListView listView) {

            this.listView = listView;

        }

        @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                long id) {

            if (listView != null) {

                reportAction(R.string.gas_plan_route_task_order_dragging);

                try {

                    // The adapter counts no headers; with one header a long press on list position
                    // 3 drags adapter row 2.
                    final int adjPosition = position - listView.getHeaderViewsCount();

                    // Long presses past the last adapter row start no drag.
                    if (adjPosition < parent.getCount() - listView.getHeaderViewsCount()) {

                        listView.startDragging(adjPosition);

                    }

                } catch (IllegalStateException e) {

                    // A failed drag start is logged and recorded instead of propagating from the
                    // click handler.
                    TaskLog.infoTagged(TAG10, e.getMessage());
                    TaskLog.recordException(e);

                }

            }

            // Always consumes the long press, even when no drag starts.
            return true;

        }

    }

    /**
     * Wraps the shared tasks list, draws each row with its 1-based position and up and down
     * buttons, and supports drag swaps through Swappable.
     */
    private class RouteOrderAdapter extends ArrayAdapter<RouteLocationEntity> implements Swappable {

        private final Context context;
        private ArrayList<RouteLocationEntity> tasks;

        public RouteOrderAdapter(Context context, ArrayList<RouteLocationEntity> tasks) {

            super(context, R.layout.fragment_content_plan_route_ordering_adapter, tasks);
            this.context = context;
            this.tasks = tasks;

        }

        @Override
        public long getItemId(int position) {

            long id;

            try {

                // The id comes from the item's hashCode, so it follows the item when rows move
                // rather than its position.
                id = getItem(position).hashCode();

            } catch (NullPointerException e) {

                logger.error(TAG10, "null pointer exception on item with position: " + position);
                logger.error(TAG10, tasks.toString());
                // Logs the position and the whole list, then rethrows.
                throw e;

            }

            return id;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = convertView;

            if (row == null) {

                row = inflater.inflate(R.layout.fragment_content_plan_route_ordering_adapter,
                        null, false);

            }

            TextView top_txt = row.findViewById(android.R.id.text1);
            TextView bottom_txt = row.findViewById(android.R.id.text2);
            ImageButton btnUp = row.findViewById(R.id.buttonUp);
            ImageButton btnDown = row.findViewById(R.id.buttonDown);
            TextView txtOrder = row.findViewById(R.id.textViewPosition);

            // The first row has no up button and the last row no down button, which keeps swaps
            // within bounds from the UI.
            if (position == 0) {

                btnUp.setVisibility(View.INVISIBLE);

            } else {

                btnUp.setVisibility(View.VISIBLE);

            }

            if (position == getCount() - 1) {

                btnDown.setVisibility(View.INVISIBLE);

            } else {

                btnDown.setVisibility(View.VISIBLE);

            }

            // Caption is written only when present, so a recycled row can keep an earlier caption.
            if (getItem(position) != null && getItem(position).caption != null) {

                bottom_txt.setText(getItem(position).caption);

            }

            if (getItem(position) != null) {

                top_txt.setText(getItem(position).title);

            }

            if (txtOrder != null) {

                txtOrder.setText(String.valueOf(position + 1));

            }

            // The listener captures position from this bind; notifyDataSetChanged rebinds rows
            // with their new positions after each move.
            btnUp.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any manual move switches to custom first, which also clears matrixCompleted.
                    if (orderType != OrderType.CUSTOM) {

                        applyOrderType(OrderType.CUSTOM, false);

                    }

                    // A swap outside the list is ignored, and the markers and list are still
                    // refreshed.
                    try {

                        Collections.swap(tasks, position, position - 1);

                    } catch (IndexOutOfBoundsException exc) {
                    }

                    RouteOrderAdapter.this.outer().showMarkers(tasks);
                    notifyDataSetChanged();
                    reportAction(R.string.gas_plan_route_task_order_up);

                }
            });

            btnDown.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (orderType != OrderType.CUSTOM) {

                        applyOrderType(OrderType.CUSTOM, false);

                    }

                    try {

                        Collections.swap(tasks, position, position + 1);

                    } catch (IndexOutOfBoundsException exc) {
                    }

                    RouteOrderAdapter.this.outer().showMarkers(tasks);
                    notifyDataSetChanged();
                    reportAction(R.string.gas_plan_route_task_order_down);

                }
            });

            return row;

        }

        /**
         * Stable ids let the drag-and-drop list track rows by item while they move.
         */
        @Override
        public boolean hasStableIds() {

            return true;

        }

        /**
         * Called during drag; it swaps the shared list and redraws markers, while list
         * notification is left to the caller.
         */
        @Override
        public void swapItems(int positionOne, int positionTwo) {

            Collections.swap(tasks, positionOne, positionTwo);
            RouteOrderFragment.this.showMarkers(tasks);

        }

        /**
         * Gives the anonymous click listeners access to the fragment.
         */
        final RouteOrderFragment outer() {

            return RouteOrderFragment.this;

        }

    }

    /**
     * Async task that orders the tasks by repeatedly picking the closest next task using the
     * Google distance matrix API.
     */
    private class DistanceMatrixTask extends AsyncTask<ArrayList<RouteLocationEntity>, Integer,
            Void> {

        private final GoogleApis googleApis;

        /** Defines if task is running or not. */
        private boolean running;
        /**
         * Set when a matrix lookup returns no result; doInBackground then reorders with
         * sortTasksByDistance.
         */
        private boolean fallbackNeeded;

        /** Default constructor with google API instance to work with. */
        public DistanceMatrixTask(@org.jetbrains.annotations.NotNull GoogleApis googleApis) {

            Preconditions.checkNotNull(googleApis);
            this.googleApis = googleApis;

        }

        /**
         * Reverses onPreExecute on both success and cancellation: it re-enables the controls and
         * tabs and shows the list again.
         */
        private void finishUi() {

            running = false;

            radioDate.setEnabled(true);
            radioCustom.setEnabled(true);
            pagerAdapter.setSwipeEnabled(true);
            pagerAdapter.setTabsDisabled(false);
            pagerAdapter.getTabStrip().refreshTabs();
            showList();

        }

        /**
         * Returns the position, within checkForClosest without its first entry, of the destination
         * nearest by road distance to entry 0. It returns null on an empty or one-entry list, a
         * network error, an unsuccessful or non-OK response, no rows, or no OK element.
         */
        private Integer findNearestIndex(ArrayList<RouteLocationEntity> checkForClosest) {

            Integer resultIndex = null;

            if (checkForClosest.size() == 0) {

                return null;

            }

            // Points are sent as "lat,lng"; destinations are joined with "|", in list order.
            String origins = checkForClosest.get(0).latitude + "," +
                    checkForClosest.get(0).longitude;
            String destinations = null;

            for (int i = 1; i < checkForClosest.size(); i++) {

                if (destinations == null) {

                    destinations = checkForClosest.get(i).latitude + "," +
                            checkForClosest.get(i).longitude;

                } else {

                    destinations =
                            destinations + "|" + checkForClosest.get(i).latitude + "," +
                                    checkForClosest.get(i).longitude;

                }

            }

            // Only one entry, so there is nothing to compare.
            if (destinations == null) {

                return null;

            }

            // A LinkedHashMap keeps the query parameters in insertion order.
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("origins", origins);
            map.put("destinations", destinations);
            map.put("key", "YOUR_GOOGLE_API_KEY");
            Call<DistanceMatrix> call = googleApis.getDistanceMatrix(map);

            // Execute request

            Response<DistanceMatrix> response;

            try {

                // Synchronous call, which is valid because this runs in doInBackground.
                response = call.execute();

            } catch (IOException e) {

                TaskLog.recordException(e);
                CrashReporter.reportException(e);
                return null;

            }

            // Check result

            if (!response.isSuccessful()) {

                return null;

            }

            DistanceMatrix distanceMatrix = response.body();
            // A non-OK top-level status is logged and reported as an exception before giving up.
            if (distanceMatrix.getGoogleStatus() != ResponseStatus.OK) {

                TaskLog.logToCrashlytics(6, "GoogleDistanceMatrixApi", distanceMatrix.getStatus());
                CrashReporter.reportException(
                        new Exception(String.format("status: %s\n", distanceMatrix.getStatus())));
                return null;

            }

            if (distanceMatrix.getRows().size() == 0) {

                return null;

            }

            // Only row 0 is read because there is a single origin; index counts every element, so
            // it matches the destination order.
            int index = 0;
            int nearestDistance = Integer.MAX_VALUE;
            List<DistanceMatrixElement> elementsArrayList =
                    distanceMatrix.getRows().get(0).getElementsArrayList();

            for (DistanceMatrixElement element : elementsArrayList) {

                // Elements without an OK status are skipped but still advance index.
                if (element.getGoogleStatus() == ResponseStatus.OK) {

                    // The distance value is parsed as an integer; with 500 and 300 for two
                    // destinations, the second is chosen and 1 is returned.
                    int thisDistance = Integer.parseInt(element.getDistance().getValue());
                    if (thisDistance < nearestDistance) {

                        nearestDistance = thisDistance;
                        resultIndex = index;

                    }

                }

                index++;

            }

            return resultIndex;

        }

        @Override
        protected Void doInBackground(ArrayList<RouteLocationEntity>... params) {

            // Missing input cancels the task, so onCancelled restores the UI.
            if (params == null) {

                cancel(true);
                return null;

            }

            final ArrayList<RouteLocationEntity> tasks = params[0];

            if (tasks == null) {

                cancel(true);
                return null;

            }

            // Working copy for the first lookup: entry 0 is the origin and the rest are
            // candidates.
            ArrayList<RouteLocationEntity> checkForClosest = new ArrayList<>();
            checkForClosest.addAll(tasks);

            int index = 1;

            // Same greedy scheme as sortTasksByDistance, except that lookup index j maps to
            // tasks[index + j], because findNearestIndex drops the origin from its count.
            while (index < tasks.size() - 1) {

                int counter = 0;
                Integer nearestIndex = findNearestIndex(checkForClosest);

                // Cancellation is checked after each blocking request and while rebuilding the
                // working copy.
                if (isCancelled()) {

                    return null;

                }

                if (nearestIndex != null) {

                    Collections.swap(RouteOrderFragment.this.tasks, index, index + nearestIndex);

                    if (isCancelled()) {

                        return null;

                    }

                } else {

                    fallbackNeeded = true;
                    // One failed lookup stops the loop; the fallback then reorders from scratch.
                    break;

                }

                // Rebuilds the working copy as the location just placed followed by all entries
                // after index.
                checkForClosest.clear();
                checkForClosest.add(RouteOrderFragment.this.tasks.get(index));

                for (RouteLocationEntity object : RouteOrderFragment.this.tasks) {

                    if (isCancelled()) {

                        return null;

                    }

                    if (counter > index) {

                        checkForClosest.add(object);
                    }
                    ++counter;

                }

                ++index;

            }

            // The distance matrix request failed, order by straight-line distance instead
            if (fallbackNeeded) {

                sortTasksByDistance(tasks);

            }

            return null;

        }

        public boolean isRunning() {

            return running;

        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // Redraws markers from the list as reordered.
            showMarkers(tasks);

            if (adapter != null) {

                adapter.notifyDataSetChanged();

            }

            // Marks the sort done so selecting distance again does not call the service, and drops
            // any pending restart.
            matrixCompleted = true;
            restartMatrixTask = false;
            finishUi();

        }

        @Override
        protected void onCancelled() {

            // Unlike onPostExecute, this leaves matrixCompleted and restartMatrixTask unchanged,
            // so a cancelled run can be restarted.
            super.onCancelled();
            finishUi();

        }

        /**
         * Runs before the background work: it disables the time and custom buttons, the pager
         * swipe and the tabs so the list and mode stay fixed while tasks is being reordered.
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            showLoading();
            running = true;

            radioDate.setEnabled(false);
            radioCustom.setEnabled(false);
            pagerAdapter.setSwipeEnabled(false);
            pagerAdapter.setTabsDisabled(true);
            pagerAdapter.getTabStrip().refreshTabs();

        }

    }

}
