/*
 * Extends the all-tasks list for route planning with a header that offers two extra start points:
 * the device's current location and the user's office. Locating starts on attach or
 * swipe-to-refresh, and the device entry settles on the first fix, on a 10-second timeout, or on
 * missing permission. Checked flags and both locations survive recreation through
 * WidgetSavedState, and requestLayout pushes them back into the header views. Checking either
 * start point is refused once the checked total, which includes tasks flagged in the content
 * provider, reaches MAX_CHECKED_TASKS.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.OfficeEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.timers.PausableTimer;
import lt.telnolor.tasker.demo.R;

public class PlanAllTasksWidget extends AllTasksWidget implements LocationTracker.Listener {

    /**
     * The cap applies to header start points and flagged tasks counted together.
     */
    public static final int MAX_CHECKED_TASKS = 10;

    /**
     * Milliseconds startLocating waits before onLocationTimeout runs.
     */
    private static final int LOCATION_TIMEOUT = 10_000;
    @Inject
    LocationTracker locationTracker;
    @Inject
    AccountSession session;
    private View headerView;
    /**
     * Set when the last attempt ended without a fix or without permission. requestLayout then
     * keeps the device box unchecked and disabled.
     */
    private boolean locationUnavailable;
    private LocationPermissionListener permissionListener;
    private TextView deviceTitleView;
    private TextView deviceAddressView;
    private ProgressBar progressBar2;

    private CheckBox officeCheckBox;
    private CheckBox deviceCheckBox;
    /**
     * These flags, not the checkbox views, hold the checked state. The views are re-synced from
     * them in requestLayout.
     */
    private boolean deviceChecked;
    private boolean officeChecked;
    /**
     * Both locations are saved with the view state. A non-null deviceLocation, which may be the
     * low-GPS placeholder without coordinates, makes refreshDeviceLocation skip relocating.
     */
    private RouteLocationEntity officeLocation;
    private RouteLocationEntity deviceLocation;

    private PausableTimer timeoutTimer;
    private SwipeRefreshLayout swipeRefresh;

    public PlanAllTasksWidget(Context context) {
        super(context);
    }

    public PlanAllTasksWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlanAllTasksWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the two header flags to the number of TaskEntity rows whose _planIsChecked is 1,
     * queried on the calling thread. For example, device checked, office unchecked and 8 flagged
     * tasks give 9.
     */
    public int getCheckedTaskCount() {
        int checkedCount = 0;
        if (isDeviceChecked()) {
            checkedCount++;
        }
        if (isOfficeChecked()) {
            checkedCount++;
        }
        ContentResolver contentResolver = getContext().getContentResolver();
        Cursor checkedCursor = contentResolver.query(ProviderSchema.getContentUri(TaskEntity.class), null, "_planIsChecked = 1", null, null);
        checkedCount += checkedCursor.getCount();
        checkedCursor.close();
        return checkedCount;
    }

    @Override

    public void onNoPermission() {
        showPermissionDenied();
        locationTracker.setListener(null);
        locationTracker.removeCallbackUpdates();
        if (permissionListener != null) {
            permissionListener.onLocationReset();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts the top of the empty-task view halfway down the space below the header. For
        // example, a 1000 px container with a 200 px header gives an offset of 400 and a top
        // margin of 600.
        if (headerView != null && emptyTaskView != null && container != null) {
            final int containerHeight = container.getHeight();
            final int invitationHeight = headerView.getHeight();
            final float offset = (containerHeight - invitationHeight) / 2;
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyTaskView.getLayoutParams();
            params.setMargins(0, (int) (invitationHeight + offset), 0, 0);
            emptyTaskView.setLayoutParams(params);
        }
        // Each attach restarts locating, even when a location was restored.
        startLocating();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timeout and location updates so no callback reaches the widget while it is off
        // screen.
        super.onDetachedFromWindow();
        cancelTimeout();
        locationTracker.setListener(null);
        locationTracker.removeCallbackUpdates();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state is expected to be the WidgetSavedState built by onSaveInstanceState.
        // requestLayout re-applies the restored values to the header views.
        WidgetSavedState widgetSavedState = (WidgetSavedState) state;
        super.onRestoreInstanceState(widgetSavedState.getSuperState());
        deviceChecked = widgetSavedState.deviceChecked;
        officeChecked = widgetSavedState.officeChecked;
        officeLocation = widgetSavedState.officeLocation;
        deviceLocation = widgetSavedState.deviceLocation;
        locationUnavailable = widgetSavedState.locationUnavailable;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        WidgetSavedState widgetSavedState = new WidgetSavedState(superState);
        widgetSavedState.deviceChecked = deviceChecked;
        widgetSavedState.officeChecked = officeChecked;
        widgetSavedState.deviceLocation = deviceLocation;
        widgetSavedState.officeLocation = officeLocation;
        widgetSavedState.locationUnavailable = locationUnavailable;
        return widgetSavedState;
    }

    public boolean isDeviceChecked() {
        return deviceChecked;
    }

    public boolean isOfficeChecked() {
        return officeChecked;
    }

    /**
     * Re-syncs the header views with the fields on every layout request, including the one made
     * after a restore. Location text is refreshed only once the header exists.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (headerView != null) {
            if (deviceLocation != null) {
                showDeviceLocation(deviceLocation);
            }
            if (officeLocation != null) {
                showOfficeLocation(officeLocation);
            }
        }
        if (deviceCheckBox != null) {
            deviceCheckBox.setChecked(deviceChecked);
        }
        if (officeCheckBox != null) {
            officeCheckBox.setChecked(officeChecked);
        }
        // This step overrides the checked state just applied from deviceChecked.
        if (locationUnavailable) {
            deviceCheckBox.setChecked(false);
            deviceCheckBox.setEnabled(false);
        }
    }

    public void setLocationPermissionListener(LocationPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * Cancelling the timeout keeps it from later replacing the message with the low-GPS
     * placeholder. setHasLocation(false) unchecks and disables the device box.
     */
    public void showPermissionDenied() {
        cancelTimeout();
        RouteLocationEntity noLocationEntity = createNoPermissionInfo();
        setHasLocation(false);
        showDeviceLocation(noLocationEntity);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // Injection comes first so locationTracker and session are set before anything super.init
        // runs.
        AppComponentFactory.getComponent(context).inject(this);
        super.init(context, attrs);
        swipeRefresh = findViewById(R.id.swipe_container);
        // Pulling to refresh restarts locating. The spinner is cleared in onLocation or
        // onLocationTimeout.
        swipeRefresh.setOnRefreshListener(this::startLocating);
        View mockup = findViewById(R.id.actionbar_mockup);
        if (mockup != null) mockup.setVisibility(GONE);
    }

    @Override
    protected void onListViewCreated(final ListView listView) {
        // The header is added after the parent's setup of the list.
        super.onListViewCreated(listView);
        addHeader(listView);
    }

    /**
     * Runs LOCATION_TIMEOUT ms after startLocating. If no device location is held yet, it goes
     * through onLocation(null) to show the low-GPS placeholder, and any existing location is left
     * as it is.
     */
    private void onLocationTimeout() {
        swipeRefresh.setRefreshing(false);
        if (deviceLocation == null) {
            onLocation(null);
        }
    }

    /**
     * Needs the header views, so it works only after addHeader has run. The old timer is cancelled
     * before a new one starts, so only one can fire. The listener is set before startUpdates so
     * the first callback has a receiver.
     */
    public void startLocating() {
        locationTracker.removeCallbackUpdates();
        progressBar2.setVisibility(VISIBLE);
        deviceTitleView.setVisibility(INVISIBLE);
        deviceAddressView.setVisibility(INVISIBLE);
        cancelTimeout();
        startTimeout();
        locationTracker.setListener(this);
        locationTracker.startUpdates();
    }

    /**
     * Receives either a fix or null from the timeout. setLocation stops updates, so one location
     * is taken per startLocating. The timer keeps running after a fix, but then only clears the
     * spinner.
     */
    @Override
    public void onLocation(Location location) {
        swipeRefresh.setRefreshing(false);
        setLocation(location);
    }

    /**
     * Only detaches and stops updates. If no location is held yet, the progress bar stays until
     * the timeout turns it into the low-GPS placeholder.
     */
    @Override
    public void onUnavailable() {
        locationTracker.setListener(null);
        locationTracker.removeCallbackUpdates();
    }

    /**
     * The device box starts disabled until setHasLocation enables it on a fix. loadOfficeLocation
     * runs after officeCheckBox is assigned, so an office found the first time is checked by
     * default.
     */
    private void addHeader(ListView listView) {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_content_plan_default_selections, null);
        deviceTitleView = headerView.findViewById(R.id.textDevice1);
        deviceAddressView = headerView.findViewById(R.id.textDevice2);
        progressBar2 = headerView.findViewById(R.id.progress_bar);

        deviceCheckBox = headerView.findViewById(R.id.checkboxDevice);
        deviceCheckBox.setEnabled(false);
        deviceCheckBox.setOnClickListener(this::onDeviceCheckClicked);

        refreshDeviceLocation();

        officeCheckBox = headerView.findViewById(R.id.checkboxOffice);
        officeCheckBox.setOnClickListener(this::onOfficeCheckClicked);
        loadOfficeLocation();
        showOfficeLocation(officeLocation);

        listView.addHeaderView(headerView);
    }

    /**
     * Swaps the progress bar for the title and caption lines of the given entry.
     */
    private void showDeviceLocation(RouteLocationEntity entity) {
        progressBar2.setVisibility(GONE);
        deviceTitleView.setVisibility(VISIBLE);
        deviceAddressView.setVisibility(VISIBLE);
        deviceTitleView.setText(entity.title);
        deviceAddressView.setText(entity.caption);
    }

    /**
     * A missing office is only logged, and the header keeps the layout's own text.
     */
    private void showOfficeLocation(RouteLocationEntity entity) {
        if (entity == null) {
            CrashReporter.logMessage(Log.INFO, "PlanAllTasksWidget", "showOfficeLocationInfo locationEntity is null");
        } else {
            TextView officeTitleView = headerView.findViewById(R.id.textOffice1);
            TextView officeAddressView = headerView.findViewById(R.id.textOffice2);
            officeTitleView.setText(entity.title);
            officeAddressView.setText(entity.caption);
        }
    }

    /**
     * Creates a new timer on each call, so cancelTimeout must run first or an older timer could
     * also fire.
     */
    private void startTimeout() {
        timeoutTimer = new PausableTimer(LOCATION_TIMEOUT, null);

        timeoutTimer.start(this::onLocationTimeout);
    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private RouteLocationEntity createDeviceLocation(@NonNull Location location) {
        // Builds a "longitude, latitude" text and also passes each coordinate on its own as a
        // string, for example "10.5, 20.25".
        String coordinates = location.getLongitude() + ", " + location.getLatitude();
        RouteLocationEntity entity = new RouteLocationEntity(coordinates, String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), R.drawable.ic_pin);
        entity.title = getContext().getString(R.string.lbl_device_location);
        return entity;
    }

    private RouteLocationEntity createLowGpsInfo() {
        // A placeholder entry with no coordinates and icon 0, used when no fix arrived in time.
        RouteLocationEntity entity = new RouteLocationEntity(getContext().getString(R.string.err_low_gps), null, null, 0);
        entity.title = getContext().getString(R.string.lbl_device_location);
        return entity;
    }

    private RouteLocationEntity createNoPermissionInfo() {
        RouteLocationEntity entity = new RouteLocationEntity(getContext().getString(R.string.err_no_location_permissions), null, null, 0);
        entity.title = getContext().getString(R.string.err_permission);
        return entity;
    }

    private void onDeviceCheckClicked(View view) {
        // Only a new check is refused: at the limit, a click on an unchecked box is undone and a
        // message shown, while unchecking is always allowed. For example, 9 flagged tasks plus the
        // office give 10, so checking the device is refused.
        if (getCheckedTaskCount() >= MAX_CHECKED_TASKS && !isDeviceChecked()) {
            deviceCheckBox.setChecked(false);
            Toast.makeText(getContext(), R.string.msg_plan_too_many_checked, Toast.LENGTH_LONG).show();
        } else {
            deviceChecked = !isDeviceChecked();
        }
    }

    private void setHasLocation(boolean hasLocation) {
        // A fix checks the device box by default. Without a fix the box is disabled, so it cannot
        // be checked.
        deviceChecked = hasLocation;
        if (deviceCheckBox != null) {
            deviceCheckBox.setChecked(hasLocation);
            deviceCheckBox.setEnabled(deviceChecked); // if no location - then deny checking
        }
        locationUnavailable = !hasLocation;
    }

    private void setLocation(@Nullable Location location) {
        if (location != null) {
            deviceLocation = createDeviceLocation(location);
        } else {
            deviceLocation = createLowGpsInfo();
        }
        setHasLocation(location != null);
        showDeviceLocation(deviceLocation);
        // Updates stop once a result is shown, which ends this locating round.
        locationTracker.removeCallbackUpdates();
    }

    private void onOfficeCheckClicked(View view) {
        if (getCheckedTaskCount() >= MAX_CHECKED_TASKS && !isOfficeChecked()) {
            officeCheckBox.setChecked(false);
            Toast.makeText(getContext(), R.string.msg_plan_too_many_checked, Toast.LENGTH_LONG).show();
        } else {
            officeChecked = !isOfficeChecked();
        }
    }

    /**
     * A held location is shown without relocating, and only a missing one triggers startLocating.
     */
    private void refreshDeviceLocation() {
        if (deviceLocation == null) {
            startLocating();
        } else {
            showDeviceLocation(deviceLocation);
        }
    }

    /**
     * Built only once, so a restored office location is kept. It returns quietly when there is no
     * owner or office, leaving officeLocation null for showOfficeLocation to log.
     */
    private void loadOfficeLocation() {
        if (officeLocation == null) {
            OwnerEntity user = session.getOwnerEntity();
            if (user == null) return;
            OfficeEntity officeEntity = user.getOffice();
            if (officeEntity == null) return;
            officeLocation = new RouteLocationEntity(officeEntity.getAddress(), officeEntity.getLongitude(), officeEntity.getLatitude(), R.drawable.ic_pin_dark);
            officeLocation.title = getContext().getString(R.string.lbl_office_location);
            if (officeCheckBox != null) {
                officeChecked = true;
                officeCheckBox.setChecked(true);
            }
        }
    }

    public RouteLocationEntity getDeviceLocation() {
        return deviceLocation;
    }

    public RouteLocationEntity getOfficeLocation() {
        return officeLocation;
    }

    /**
     * Notified after tracking has stopped because location permission is missing.
     */
    public interface LocationPermissionListener {
        void onLocationReset();
    }

    /**
     * Field order must match between the Parcel constructor and writeToParcel: device flag, office
     * flag, device location, office location, unavailable flag. Locations go through Java
     * serialization, so RouteLocationEntity must be Serializable.
     */
    static class WidgetSavedState extends BaseSavedState {

        /**
         * Parcelable requires this so the system can rebuild the saved state from a Parcel.
         */
        public static final Creator<WidgetSavedState> CREATOR = new Creator<WidgetSavedState>() {

            public WidgetSavedState createFromParcel(Parcel in) {
                return new WidgetSavedState(in);
            }

            public WidgetSavedState[] newArray(int size) {
                return new WidgetSavedState[size];
            }
        };
        boolean deviceChecked;
        boolean officeChecked;
        RouteLocationEntity officeLocation;
        RouteLocationEntity deviceLocation;
        boolean locationUnavailable;

        public WidgetSavedState(Parcelable state) {
            super(state);
        }

        private WidgetSavedState(Parcel in) {
            super(in);
            deviceChecked = in.readByte() != 0;
            officeChecked = in.readByte() != 0;
            deviceLocation = (RouteLocationEntity) in.readSerializable();
            officeLocation = (RouteLocationEntity) in.readSerializable();
            locationUnavailable = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeByte((byte) (deviceChecked ? 1 : 0));
            out.writeByte((byte) (officeChecked ? 1 : 0));
            out.writeSerializable(deviceLocation);
            out.writeSerializable(officeLocation);
            out.writeByte((byte) (locationUnavailable ? 1 : 0));
        }
    }
}
