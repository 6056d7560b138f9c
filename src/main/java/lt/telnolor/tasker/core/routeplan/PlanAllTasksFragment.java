/*
 * Drives the route-plan tab that lists tasks, lets the user mark up to 25 of them and turns the
 * marked ones into map locations. onTaskChecked flips a task's _planIsChecked flag through the
 * content provider and sets needsUpdate. refreshLocations then rebuilds the location list from the
 * widget's cursor and passes it to the Listener. That list starts with the device location, then
 * checked tasks that have coordinates, then the office location. The last device and office
 * checkbox states and needsUpdate survive recreation through the saved-state bundle. When the
 * widget reports a location reset, the fragment requests location permission and starts locating
 * once either fine or coarse access is granted.
 */
package lt.telnolor.tasker.core.routeplan;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Map;

import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.android.permission.PermissionRequest;
import lt.telnolor.tasker.core.android.permission.PermissionResultListener;
import lt.telnolor.tasker.core.filters.FilterAdapter;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.widgets.AllTasksWidget;
import lt.telnolor.tasker.core.widgets.FilterWidget;
import lt.telnolor.tasker.core.widgets.PlanAllTasksWidget;
import lt.telnolor.tasker.demo.R;

public class PlanAllTasksFragment
   extends PlanTabFragment
   implements
   AllTasksWidget.OnTaskClickListener,
   AllTasksWidget.OnTaskCheckedListener,
   PermissionResultListener
{
   /**
    * Must be set before a task is toggled or a device or office checkbox changes, since those
    * paths call it without a null check; only onLocationsLoaded is guarded.
    */
   private Listener           listener;

   private FilterWidget       filterWidget;
   private FilterAdapter      filterAdapter;
   private PlanAllTasksWidget allTasksWidget;

   private PermissionRequest  locationPermissionHelper;

   private static final String OLD_DEVICE_CHECKED_KEY = "old_device_checked";
   private static final String OLD_OFFICE_CHECKED_KEY = "old_office_checked";
   private static final String NEED_UPDATE_KEY        = "need_to_update_task_list";

   /**
    * Boxed so null means no earlier state is known, in which case refreshLocations does not treat
    * the current state as a change.
    */
   private Boolean                    deviceChecked;
   private Boolean                    officeChecked;
   private ArrayList<RouteLocationEntity> locations;

   /**
    * Starts true so the first refreshLocations builds the list.
    */
   private boolean needsUpdate = true;

   public static PlanAllTasksFragment newInstance(Bundle extras) {
      PlanAllTasksFragment fragment = new PlanAllTasksFragment();
      if (extras != null) {
         fragment.setArguments(extras);
      }
      return fragment;
   }

   public AllTasksWidget getAllTasksWidget() {
      return allTasksWidget;
   }

   public FilterWidget getFilterWidget() {
      return filterWidget;
   }

   /**
    * For example, if deviceChecked was true and the widget now reports false, the listener hears
    * onCheckedTasksChanged and the list is rebuilt without the device location. An office change
    * is only examined when the device state is unchanged.
    */
   public void refreshLocations() {
      boolean newDeviceChecked = allTasksWidget.isDeviceChecked();
      boolean newOfficeChecked = allTasksWidget.isOfficeChecked();

      if (deviceChecked != null && deviceChecked != newDeviceChecked) {
         listener.onCheckedTasksChanged();
         needsUpdate = true;
      } else if (officeChecked != null && officeChecked != newOfficeChecked) {
         listener.onCheckedTasksChanged();
         needsUpdate = true;
      }

      // With no checkbox change and no pending update, the method returns without calling the
      // listener.
      if (!needsUpdate) {
         return;
      }

      // The same ArrayList instance is reused and cleared, so a listener holding an earlier list
      // sees its contents replaced.
      if (locations == null) {
         locations = new ArrayList<>();
      } else {
         locations.clear();
      }

      if (newDeviceChecked) {
         locations.add(allTasksWidget.getDeviceLocation());
      }
      // The device state is recorded before the cursor is read, but officeChecked and needsUpdate
      // are only updated when the cursor has rows. With an empty or null cursor, needsUpdate stays
      // true and the next call rebuilds again.
      deviceChecked = newDeviceChecked;

      Cursor cursor = this.allTasksWidget.getMasterAdapter().getCursor();

      if (cursor != null && cursor.getCount() > 0) {
         cursor.moveToFirst();
         do {
            String taskGuid = cursor.getString(cursor.getColumnIndex("guid"));
            boolean checked = cursor.getInt(cursor.getColumnIndex("_planIsChecked")) > 0;
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            // Only checked rows whose latitude and longitude are both non-blank become
            // destinations.
            if (checked && !StringUtils.isBlank(latitude) && !StringUtils.isBlank(longitude)) {
               String street = cursor.getString(cursor.getColumnIndex("address"));
               String city = cursor.getString(cursor.getColumnIndex("city"));

               street = street == null ? "" : street;
               city = city == null ? "" : city;

               // For example, address "Main 5" and city "Town" give "Main 5, Town", an empty
               // address gives "Town", and both null give "".
               street = street.length() == 0 ? street : (street + ", ");

               String query = street + city;

               longitude = cursor.getString(cursor.getColumnIndex("longitude"));
               latitude = cursor.getString(cursor.getColumnIndex("latitude"));

               // The constructor takes longitude before latitude.
               RouteLocationEntity destination = new RouteLocationEntity(query, longitude, latitude, R.drawable.ic_map_marker_green);
               destination.title = cursor.getString(cursor.getColumnIndex("title"));
               destination.taskGuid = taskGuid;
               locations.add(destination);
            }
         }
         while (cursor.moveToNext());

         officeChecked = newOfficeChecked;
         needsUpdate = false;
      }

      // The office location, when checked, always comes after the device location and the task
      // destinations.
      if (newOfficeChecked) {
         locations.add(allTasksWidget.getOfficeLocation());
      }

      if (listener != null) {
         listener.onLocationsLoaded(locations);
      }
   }

   public void setNeedsUpdate(boolean needsUpdate) {
      this.needsUpdate = needsUpdate;
   }

   public void setListener(Listener listener) {
      this.listener = listener;
   }

   /**
    * A permission missing from results counts as denied. Either fine or coarse access is enough to
    * start locating, and otherwise a toast explains why locating did not start.
    */
   @Override
   public void onPermissionsResult(Map<String, Boolean> results) {
      boolean accessFineLocationGranted = false;
      boolean accessCoarseLocationGranted = false;

      if (results.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
         accessFineLocationGranted = results.get(Manifest.permission.ACCESS_FINE_LOCATION);
      }
      if (results.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION)) {
         accessCoarseLocationGranted = results.get(Manifest.permission.ACCESS_COARSE_LOCATION);
      }

      if (accessFineLocationGranted || accessCoarseLocationGranted) {
         allTasksWidget.startLocating();
      }
      else {
         Toast.makeText(getActivity(), R.string.err_no_location_permissions, Toast.LENGTH_LONG).show();
      }

   }

   /**
    * sectionPosition is ignored. A task without coordinates only triggers a warning toast, and the
    * click is reported in either case.
    */
   @Override
   public void onTaskClick(int sectionPosition, int rowPosition) {
      Cursor cursor = getAllTasksWidget().getMasterAdapter().getCursor();
      // The cursor row is rowPosition minus one, so row 1 maps to cursor position 0.
      cursor.moveToPosition(rowPosition - 1);

      String lat = cursor.getString(cursor.getColumnIndex("latitude"));
      String lon = cursor.getString(cursor.getColumnIndex("longitude"));
      if (StringUtils.isBlank(lat) || StringUtils.isBlank(lon)) {
         AppUtils.showColoredToast(getActivity(), R.string.err_location_not_determined, Toast.LENGTH_LONG, R.color.important_toast_text_color);
      }

      reportAction(R.string.gas_plan_task_click);
   }

   @Override
   public void onTaskLongClick(long taskPk) {
      // nothing
   }

   /**
    * Bundle.getBoolean returns false for an absent key, so a state saved while a flag was still
    * null restores it as false rather than null.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      if (savedInstanceState != null) {
         deviceChecked = savedInstanceState.getBoolean(OLD_DEVICE_CHECKED_KEY);
         officeChecked = savedInstanceState.getBoolean(OLD_OFFICE_CHECKED_KEY);
         needsUpdate = savedInstanceState.getBoolean(NEED_UPDATE_KEY);
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   /**
    * A loading state is shown until the activity reports its data loaded. The drawer and filter
    * adapter are handed to the activity, which also receives filter selections.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      View root = inflater.inflate(R.layout.fragment_content_plan_alltasks_tablet, container, false);

      filterWidget = (FilterWidget) root.findViewById(R.id.filterWidget);
      allTasksWidget = (PlanAllTasksWidget) root.findViewById(R.id.allTasksWidget);
      allTasksWidget.setOnTaskClickListener(this);
      allTasksWidget.setOnTaskCheckedListener(this);

      // The helper gets this fragment as result listener, so the outcome arrives in
      // onPermissionsResult.
      allTasksWidget.setLocationPermissionListener(new PlanAllTasksWidget.LocationPermissionListener() {
         @Override
         public void onLocationReset() {
            locationPermissionHelper = PermissionHelper.requestLocationPermission(getActivity(), PlanAllTasksFragment.this);
            locationPermissionHelper.requestMissingPermissions();
         }
      });

      if (!activity.isDataLoaded()) {
         allTasksWidget.setLoading(true);
      }

      filterAdapter = filterWidget.getFilterAdapter();
      activity.setDrawerLayout((DrawerLayout) root.findViewById(R.id.drawer_layout));
      activity.setFilterAdapter(filterAdapter);

      filterWidget.setOnFilterSelectListener(activity);

      activity.refreshDrawer();

      return root;
   }

   /**
    * Forwards the system's permission result to the pending location request, if one has been
    * made.
    */
   @Override
   public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (locationPermissionHelper != null) {
         locationPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Only known flags are written; needsUpdate is always saved.
      if (deviceChecked != null) {
         outState.putBoolean(OLD_DEVICE_CHECKED_KEY, deviceChecked);
      }

      if (officeChecked != null) {
         outState.putBoolean(OLD_OFFICE_CHECKED_KEY, officeChecked);
      }

      outState.putBoolean(NEED_UPDATE_KEY, needsUpdate);
   }

   /**
    * Reads the task's current flag from the provider by guid rather than from the checkbox. A task
    * whose guid matches no row is left unchanged.
    */
   @Override
   public void onTaskChecked(String guid, CheckBox checkBox) {
      reportAction(R.string.gas_plan_task_checked);

      ContentResolver resolver = activity.getContentResolver();
      String[] args = new String[] { guid };
      Cursor query = resolver.query(ProviderSchema.getContentUri(TaskEntity.class), null, "guid = ?", args, null);
      if (query.moveToFirst()) {
         boolean oldState = query.getInt(query.getColumnIndex("_planIsChecked")) > 0;
         int checkedCount = this.allTasksWidget.getCheckedTaskCount();

         // A new check is refused once 25 tasks are checked, and the checkbox is reverted. For
         // example, with 25 checked, unchecking a checked task is allowed but checking another is
         // not.
         if (checkedCount >= 25 && !oldState) {
            checkBox.setChecked(false);
            Toast.makeText(context, R.string.msg_plan_too_many_checked, Toast.LENGTH_LONG).show();
         } else {
            ContentValues values = new ContentValues();
            values.put("_planIsChecked", !oldState);
            resolver.update(ProviderSchema.getContentUri(TaskEntity.class), values, "guid = ?", args);
            this.listener.onCheckedTasksChanged();
            needsUpdate = true;
         }
      }

      query.close();
   }

   /**
    * Receives onCheckedTasksChanged when a task is toggled or a checkbox state changes, and
    * onLocationsLoaded with the rebuilt list.
    */
   public interface Listener {
      void onCheckedTasksChanged();

      void onLocationsLoaded(ArrayList<RouteLocationEntity> locations);
   }

}
