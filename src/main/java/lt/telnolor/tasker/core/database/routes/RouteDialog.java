/*
 * Lets the user attach a travel route and its price to the current task, either by typing a
 * distance by hand or by picking an origin and a destination among the device GPS position, the
 * owner's office, the destination of the newest saved route and the task object. For a picked
 * pair, two loaders fetch the forward route and the reverse route. The forward route is drawn on a
 * Google map, and the distance and prices, with VAT and an optional return trip, are recomputed as
 * inputs change. Confirming writes one or two route history rows. The mode flag, both routes and
 * the four endpoint fields are shared by every step and survive recreation through the saved-state
 * bundle. Setup runs in order: injection on attach, history lookup and receiver registration on
 * create, view binding and state restore in createContent, then the location request once the
 * activity exists.
 */
package lt.telnolor.tasker.core.database.routes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.android.LocationSettings;
import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.android.permission.PermissionRequest;
import lt.telnolor.tasker.core.android.permission.PermissionResultListener;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.dao.RouteHistoryDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.fields.DistanceField;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.geo.GeoUtils;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.core.OfficeEntity;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.RouteModel;
import lt.telnolor.tasker.core.models.route.ExtendedRouteModel;
import lt.telnolor.tasker.core.models.route.RouteLoader;
import lt.telnolor.tasker.core.ui.route.RouteLocationType;
import lt.telnolor.tasker.core.ui.route.RouteMode;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.MoneyFormat;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.polyline.PolylineDecoder;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.timers.PausableTimer;
import lt.telnolor.tasker.core.utils.units.UnitLabels;
import lt.telnolor.tasker.core.widgets.ManualRouteEditText;
import lt.telnolor.tasker.demo.R;

/**
 * Loader results, radio clicks, location callbacks and permission results all arrive through the
 * interfaces listed here, and all of them write into the same route and endpoint fields below.
 */
public class RouteDialog extends BaseDialogFragment implements
        LoaderManager.LoaderCallbacks<List<ExtendedRouteModel>>, View.OnClickListener,
        LocationTracker.Listener, PermissionResultListener {
    private static final String TAG33 = RouteDialog.class.getSimpleName();

    /**
     * Alpha values, out of the 0 to 255 drawable range, for the foreground of the two mode frames:
     * the active frame gets no tint and the inactive one a light overlay.
     */
    public static final int CLEAR_ALPHA = 0;
    public static final int OVERLAY_ALPHA = 25;

    /**
     * The forward and back loaders are always restarted together by loadRouteData, and
     * onLoadFinished tells their results apart only by these ids.
     */
    public static final int LOADER_ID_FORWARD = 9;
    public static final int LOADER_ID_BACK = 10;
    public static final int LOADER_ID_ROUTE_LIMIT = 10;

    /**
     * Used both as the saved-state key for the device endpoint and as the title marker given to
     * that endpoint in onLocation; createContent compares lastObjectLocation's title against it.
     */
    public static final String KEY_LOCATION_DEVICE = "key_location_device";
    /**
     * Saved-state key that keeps the user's answer to the enable-location prompt across
     * recreation, so onResume does not ask again.
     */
    private static final String NO_GPS_DIALOG_DISMISSED = "no_gps_dialog_dismissed";

    /**
     * Like the device key, this doubles as a title marker, and createContent hides the last-object
     * origin when that endpoint carries it.
     */
    public static final String KEY_LOCATION_OFFICE = "key_location_office";
    public static final String KEY_LOCATION_LASTOBJECT = "key_location_lastobject";
    public static final String KEY_LOCATION_OBJECT = "key_location_object";
    /**
     * Saved-state key for whether the two device-location radios were enabled when the state was
     * written.
     */
    public static final String KEY_CURRENT_LOCATIONS_ENABLED = "current_locations_enabled";

    /**
     * Keys for the loading states and the two selected routes, written in onSaveInstanceState and
     * read back in createContent.
     */
    public static final String KEY_ROUTE_LOADING_STATES = "key_route_loading_states";
    public static final String KEY_ROUTE_SELECTED = "key_route_selected";

    public static final String KEY_ROUTE_SELECTED_BACK = "key_route_selected_back";


    /**
     * Route keys from resolveRouteKey; each names one valid origin and destination pair, and both
     * loader factories turn it into a pair of endpoints.
     */
    public static final String KEY_ROUTE_OFFICE_DEVICE = "key_route_office_device";
    public static final String KEY_ROUTE_LO_DEVICE = "key_route_lo_device";
    public static final String KEY_ROUTE_LO_OFFICE = "key_route_lo_office";
    public static final String KEY_ROUTE_DEVICE_OFFICE = "key_route_device_office";

    /**
     * Saved-state key recording whether the destination group was visible, because that group only
     * appears after an origin is picked.
     */
    public static final String KEY_IS_GROUP_TO_VISIBLE = "key_is_group_to_visible";


    /**
     * Holds the route key in loader argument bundles and the RouteMode in the saved-state bundle;
     * the two uses live in different bundles and never meet.
     */
    public static final String KEY_ROUTE_TYPE = "route_type";
    public static final String KEY_ROUTE_DEVICE_OBJECT = "key_route_device_object";

    public static final String KEY_ROUTE_OFFICE_OBJECT = "key_route_office_object";
    public static final String KEY_ROUTE_LO_OBJECT = "key_route_lo_object";

    /**
     * Bundle kept from onActivityCreated so the provider-change receiver can restart the location
     * request with the same timer state.
     */
    private Bundle savedState;
    private GoogleMap map;
    private MapView mapView;
    /**
     * Set by the countdown timer when ten seconds pass with no device fix.
     */
    private boolean locationTimedOut = false;
    private OwnerEntity owner;
    /**
     * The four possible route endpoints. Each stays null until it is restored from saved state or
     * loaded, and a loader built on a null endpoint has nothing to route from.
     */
    private RouteLocationEntity deviceLocation;
    private RouteLocationEntity officeLocation;
    private RouteLocationEntity lastObjectLocation;
    private RouteLocationEntity objectLocation;
    /**
     * Result of the forward and reverse route loaders; in manual mode the text watcher gives both
     * the same typed distance.
     */
    private ExtendedRouteModel route;
    private ExtendedRouteModel backRoute;
    private RadioButton fromCurrentRadio;
    private RadioButton toOfficeRadio;
    private RadioButton fromOfficeRadio;
    private RadioButton fromLastObjectRadio;
    private RadioButton toObjectRadio;
    private RadioButton toCurrentRadio;
    /**
     * Hidden until an origin is checked, so a destination is only offered after an origin exists.
     */
    private RadioGroup toGroup;
    private ManualRouteEditText manualRouteEdit;
    private TextView routeText;
    private DistanceField distanceField;
    private PausableTimer countdownTimer;
    private ProgressBar progressBar;
    private LinearLayout choicesLayout;
    private RadioButton manualRadio;
    private FrameLayout manualFrame;
    private FrameLayout choicesFrame;
    /**
     * Starts in manual mode, matching the manual radio that createContent checks by default.
     */
    private RouteMode estimateType = RouteMode.MANUAL;
    private RadioGroup fromGroup;
    /**
     * Links each origin radio to the destination radio for the same place, so updateRadioStates
     * can block routes that start and end at the same endpoint.
     */
    private Set<Pair<View, View>> radioPairs = new HashSet<Pair<View, View>>();

    private EditTextField priceField;
    private EditTextField priceWithVatField;
    private EditTextField priceBothWaysField;
    private LinearLayout bothWaysLayout;
    private CheckBox bothWaysCheck;
    /**
     * Restored from and written back to the saved-state bundle under the loading-states key.
     */
    private SparseArray<LoadingState> loadingStates;
    /**
     * Mirrors the enabled state of both device-location radios so updateRadioStates and the saved
     * state can apply it again.
     */
    private boolean currentLocationsEnabled;
    private AlertDialog gpsDialog;
    /**
     * Becomes true when either button of the location prompt is tapped; while it is true, onResume
     * does not show the prompt.
     */
    private boolean gpsDialogDismissed;
    /**
     * Read from the "row_id" argument and used to find the saved route history row to show again.
     */
    private String rowId;
    private RouteHistoryEntity savedRouteEntity;
    private boolean groupVisible;
    private CheckBox autoPriceCheck;
    /**
     * Guid of the task's object, filled by loadObjectGuid before any object lookup in
     * createContent.
     */
    private String objectGuid;

    /**
     * Injected in onAttach, so none of these may be touched before the fragment is attached.
     */
    @Inject app.logging.Logger gpsChecker;
    @Inject RouteHistoryDao routeHistoryRepository;
    @Inject ObjectDao objectRepository;
    @Inject SettingsSingleton settings;
    @Inject TaskLogger messageNotifier;
    @Inject LocationTracker locationHelper;
    @Inject AccountSession userSession;

    /**
     * Built in createContent; onNoPermission and onRequestPermissionsResult forward to it.
     */
    private PermissionRequest locationPermissions;

    /**
     * Registered in onCreate for location provider changes and unregistered in onDestroy. While no
     * device fix exists, a provider change that makes location available restarts the request with
     * the kept bundle.
     */
    private BroadcastReceiver providerChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (deviceLocation == null) {
                if (LocationSettings.isLocationAvailable(gpsChecker, context)) {
                    requestDeviceLocation(savedState);
                }
            }
        }
    };

    /**
     * Parcelable loading state of one loader. Only the id and the two flags travel through the
     * parcel, so after a restore the view and adapter references are null until they are set
     * again.
     */
    public static class LoadingState implements Parcelable {

        public final int loaderId;
        public boolean loading;
        public boolean done;

        public TextView emptyView;
        public ProgressBar progressView;
        public SparseArray<BaseAdapter> adapters;
        public int emptyMessageRes = R.string.lbl_no_information;

        /**
         * A done state hides both the progress and the empty view. Otherwise a loading state shows
         * the progress view, and an idle state shows the empty message only when the adapter
         * stored under loaderId has no items. When either view is missing, nothing changes.
         */
        public void refresh(Context context) {
            if (done) {
                if (progressView != null && emptyView != null) {
                    progressView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                }
                return;
            }
            if (progressView != null && emptyView != null) {
                if (loading) {
                    progressView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    // Needs adapters to hold an entry for loaderId once loading stops, because the
                    // count is read directly from it.
                    emptyView.setVisibility(adapters.get(loaderId).getCount() == 0 ? View.VISIBLE
                            : View.GONE);
                    emptyView.setText(context.getString(emptyMessageRes));
                }
            }
        }

        /**
         * Both setters update the flags first and then call refresh, so the views always show the
         * newest values.
         */
        private void setLoading(Context context, boolean loading) {
            this.loading = loading;
            refresh(context);
        }

        private void setLoadingMessage(Context context, boolean loading, int messageRes) {
            this.loading = loading;
            this.emptyMessageRes = messageRes;
            refresh(context);
        }

        /**
         * Writes the id and then the two flags as 1 or 0, the same order in which the parcel
         * constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {

            out.writeInt(loaderId);
            out.writeInt(loading ? 1 : 0);
            out.writeInt(done ? 1 : 0);
        }


        public LoadingState(int loaderId, boolean loading, boolean done) {
            this.loaderId = loaderId;
            this.loading = loading;
            this.done = done;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public LoadingState(int loaderId) {
            this.loaderId = loaderId;
        }


        /**
         * Reads the id through the single-argument constructor, then the two flags, where only a
         * stored 1 counts as true.
         */
        private LoadingState(Parcel in) {
            this(in.readInt());
            loading = in.readInt() == 1;
            done = in.readInt() == 1;
        }

        /**
         * Required for reading LoadingState objects back out of a parcel, as
         * getSparseParcelableArray does in createContent.
         */
        public static final Creator<LoadingState> CREATOR = new Creator<LoadingState>() {

            @Override
            public LoadingState createFromParcel(Parcel source) {
                return new LoadingState(source);
            }

            @Override
            public LoadingState[] newArray(int size) {
                return new LoadingState[size];
            }
        };
    }

    /**
     * Stores the flag as well as applying it, so later radio updates and the saved state keep the
     * same enabled state.
     */
    private void setLocationButtonsEnabled(boolean enabled) {
        currentLocationsEnabled = enabled;
        fromCurrentRadio.setEnabled(enabled);
        toCurrentRadio.setEnabled(enabled);
    }


    /**
     * Returns the history row with this guid that is marked used and not deleted, or null when the
     * id is null or empty or no such row exists. Only the first matching row is read, and the
     * cursor is closed before returning.
     */
    public static RouteHistoryEntity findRouteHistory(Context context, String id) {
        if (Strings.isNullOrEmpty(id)) {
            return null;
        }

        Cursor cursor = context.getContentResolver().query(
                ProviderSchema.getContentUri(RouteHistoryEntity.class), new String[]{"*"},
                "guid=? AND isUsed=? AND deleted=?", new String[]{
                        id, "1", "0"}, null);
        RouteHistoryEntity result = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = new RouteHistoryEntity(cursor);

            }
            cursor.close();
        }

        return result;
    }


    /**
     * Distance in meters shown in the distance field. With a forward route of 12000 and a back
     * route of 11500 and the both-ways box checked, the result is 23500; if the back route has not
     * loaded yet, only 12000 is returned; with no route it is 0.
     */
    private int calculateDistance() {
        if (route != null) {
            if (bothWaysCheck.isChecked()) {
                if (backRoute != null) {
                    return route.getDistance2() + backRoute.getDistance2();
                }
                return route.getDistance2();
            }
            return route.getDistance2();
        }

        return 0;
    }

    /**
     * Maps an endpoint type to the drawable used for its map marker. A null type, or one with no
     * case, gives 0, and the task object and the last object share one drawable.
     */
    private int iconForChoice(@Nullable RouteLocationType id) {
        if (id == null) {
            return 0;
        }
        switch (id) {
            case TASK_OBJECT:
                return 2131231399;
            case OFFICE:
                return 2131231400;
            case LAST_OBJECT:
                return 2131231399;
            case DEVICE_GPS:
                return R.drawable.ic_device_location;
            default:
                return 0;
        }
    }

    private ObjectEntity findObjectByGuid(String guid) {
        return objectRepository.getByGuid(guid);
    }

    /**
     * Uses only the first alternative the loader returned and ignores reset or empty results.
     * Unlike the forward path it shows no message and leaves the loading view alone, but it
     * refreshes the distance so a checked both-ways total includes the return leg.
     */
    private void onBackRouteLoaded(Loader<List<ExtendedRouteModel>> loader,
                                   List<ExtendedRouteModel> data) {
        if (!loader.isReset() && data.size() != 0) {
            backRoute = applyBackRoutePoints(data.get(0));

            backRoute.updateDistance();
            backRoute.updateDuration();
            updateDistanceField();
        }
    }

    /**
     * Copies the task object's address and coordinates into the destination fields of a manual
     * entry. Coordinates are stored only when both are present, and a missing object or missing
     * value writes null.
     */
    private void setToFields(RouteHistoryEntity routeEntity, ObjectEntity sotKey) {
        if (sotKey != null && sotKey.getAddress() != null) {
            routeEntity.setToLocation(sotKey.getAddress());
        } else {
            routeEntity.setToLocation(null);
        }
        if (sotKey != null && sotKey.getLongitude() != null && sotKey.getLatitude() != null) {
            Double longitude = GeoUtils.parseCoordinate(sotKey.getLongitude());
            Double latitude = GeoUtils.parseCoordinate(sotKey.getLatitude());
            routeEntity.setToCoordinatesLong(longitude);
            routeEntity.setToCoordinatesLat(latitude);
        } else {
            routeEntity.setToCoordinatesLong(null);
            routeEntity.setToCoordinatesLat(null);
        }
    }

    /**
     * Same copy as setToFields but into the origin fields; onConfirm2 uses it for a manual return
     * leg, which starts at the task object.
     */
    private void setFromFields(RouteHistoryEntity hisEntry, ObjectEntity sotKey) {
        if (sotKey != null && sotKey.getAddress() != null) {
            hisEntry.setFromLocation(sotKey.getAddress());
        } else {
            hisEntry.setFromLocation(null);
        }
        if (sotKey != null && sotKey.getLongitude() != null && sotKey.getLatitude() != null) {
            Double longitude = GeoUtils.parseCoordinate(sotKey.getLongitude());
            Double latitude = GeoUtils.parseCoordinate(sotKey.getLatitude());
            hisEntry.setFromCoordinatesLong(longitude);
            hisEntry.setFromCoordinatesLat(latitude);
        } else {
            hisEntry.setFromCoordinatesLong(null);
            hisEntry.setFromCoordinatesLat(null);
        }
    }

    /**
     * Recomputes the two read-only price fields from the entered price in cents. Empty input shows
     * zero in both, and unparseable input blanks both. With both ways checked, a price of 1000 is
     * doubled to 2000 for the both-ways field and VAT is added to 2000; unchecked, the both-ways
     * field shows zero and VAT is added to 1000.
     */
    private void updatePrices() {
        String price = priceField.getValue();
        if (TextUtils.isEmpty(price)) {
            priceWithVatField.setValue(MoneyFormat.formatCents(0L));
            priceBothWaysField.setValue(MoneyFormat.formatCents(0L));
            return;
        }

        Integer hasPlace = MoneyFormat.parseCents(price);
        if (hasPlace == null) {
            priceBothWaysField.setValue("");
            priceWithVatField.setValue("");
            return;
        }
        if (bothWaysCheck.isChecked()) {
            hasPlace = hasPlace * 2;

            priceBothWaysField.setValue(MoneyFormat.formatCents(hasPlace.longValue()));

            Integer sum = addVat(hasPlace);
            priceWithVatField.setValue(MoneyFormat.formatCents(sum.longValue()));
        } else {
            priceBothWaysField.setValue(MoneyFormat.formatCents(0L));
            Integer sum = addVat(hasPlace);
            priceWithVatField.setValue(MoneyFormat.formatCents(sum.longValue()));
        }
    }

    /**
     * The arguments bundle is where onCreate later looks for the "row_id" of a saved route.
     */
    public static RouteDialog newInstance(Bundle extra) {
        RouteDialog dialog = new RouteDialog();
        dialog.setArguments(extra);
        return dialog;
    }

    /**
     * Drops the current fix and asks for a new one with no saved timer state; neither mode case
     * does anything further here.
     */
    private void refreshRoute() {
        deviceLocation = null;
        requestDeviceLocation(null);
        switch (estimateType) {
            case CHOICE:
                break;
            case MANUAL:
                break;
        }
    }

    /**
     * The return leg runs from the chosen destination to the chosen origin, so the start address
     * comes from the destination choice and the end address from the origin choice. Only the
     * office and the task object override the addresses, and every other type keeps what the
     * loader set.
     */
    private ExtendedRouteModel applyBackRoutePoints(ExtendedRouteModel route) {
        RouteLocationType from = RouteLocationType.Companion.typeFromRadioButton(fromGroup.getCheckedRadioButtonId());
        RouteLocationType to = RouteLocationType.Companion.typeFromRadioButton(toGroup.getCheckedRadioButtonId());

        switch (to) {
            case OFFICE:
                route.setStartAddress(owner.getOffice().getAddress());
                break;
            case TASK_OBJECT:
                route.setStartAddress(findObjectByGuid(objectGuid).getFullAddress());
                break;
            case DEVICE_GPS:
                break;
            case LAST_OBJECT:
                break;
            default:
                break;
        }
        switch (from) {
            case OFFICE:
                route.setEndAddress(owner.getOffice().getAddress());
                break;
            case TASK_OBJECT:
                route.setEndAddress(findObjectByGuid(objectGuid).getFullAddress());
                break;
            case DEVICE_GPS:
                break;
            case LAST_OBJECT:
                break;
            default:
                break;
        }
        return route;
    }

    /**
     * Replaces the loader's addresses with the office address for an office endpoint and, for the
     * destination only, with the task object's full address; other types keep the loader's values.
     */
    private ExtendedRouteModel applyRoutePoints(ExtendedRouteModel model) {
        RouteLocationType from = RouteLocationType.Companion.typeFromRadioButton(fromGroup.getCheckedRadioButtonId());
        RouteLocationType to = RouteLocationType.Companion.typeFromRadioButton(toGroup.getCheckedRadioButtonId());

        switch (from) {
            case OFFICE:
                model.setStartAddress(owner.getOffice().getAddress());
                break;
            case DEVICE_GPS:
                break;
            case LAST_OBJECT:
                break;
            case TASK_OBJECT:
                break;
            default:
                break;
        }
        switch (to) {
            case OFFICE:
                model.setEndAddress(owner.getOffice().getAddress());
                break;
            case DEVICE_GPS:
                break;
            case LAST_OBJECT:
                break;
            case TASK_OBJECT:
                model.setEndAddress(findObjectByGuid(objectGuid).getFullAddress());
                break;
            default:
                break;
        }
        return model;
    }

    /**
     * Starts both loaders for the current pair of checked radios. It returns at once when the pair
     * has no route key, including when either group has nothing checked and reports -1.
     */
    private void requestRoute() {
        int fromId = fromGroup.getCheckedRadioButtonId();
        int toId = toGroup.getCheckedRadioButtonId();

        String key = resolveRouteKey(fromId, toId);
        if (key == null) {
            return;
        }
        RouteLocationType from = RouteLocationType.Companion.typeFromRadioButton(fromId);
        RouteLocationType to = RouteLocationType.Companion.typeFromRadioButton(toId);
        loadRouteData(key, from.getId(), to.getId());
    }

    /**
     * Map setup is asynchronous: map stays null until the callback runs, so drawRoute does nothing
     * before then. The request is only made while map is null.
     */
    private void initMap() {
        try {
            if (map == null) {
                mapView.getMapAsync(new OnMapReadyCallback() {

                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map = googleMap;
                    }
                });
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * Both loaders receive the same argument bundle. restartLoader replaces any loader already
     * using the id, so a new pair of endpoints is used, and forceLoad starts the work right away.
     * The progress bar stays up until the forward result arrives or a loader is reset.
     */
    private void loadRouteData(String key, int fromId, int toId) {
        final Bundle extra = new Bundle();
        extra.putString(KEY_ROUTE_TYPE, key);

        setLoading(true);

        getLoaderManager().restartLoader(LOADER_ID_FORWARD, extra, this)
                .forceLoad();

        getLoaderManager().restartLoader(LOADER_ID_BACK, extra, this).forceLoad();
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the hidden view, so the layout does not jump
     * while a route loads.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            choicesLayout.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            choicesLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-cancelable prompt to turn location on. Both buttons set gpsDialogDismissed so onResume
     * stops asking; the positive button also opens the system location settings.
     */
    private void showGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_enable_gps)).setCancelable(false)
                .setPositiveButton(getString(R.string.btn_enable_gps), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        gpsDialogDismissed = true;

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivity(intent);
                        onButtonClickRes(R.string.gas_enable_place);
                    }
                });
        builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                gpsDialogDismissed = true;
                dialog.cancel();
                onButtonClickRes(R.string.gas_cancel_place);
            }
        });
        gpsDialog = builder.create();
        gpsDialog.show();

    }

    private void showNoInternet() {
        Toast.makeText(getActivity(), R.string.err_internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * Rebuilds the route from the history row found in onCreate, and does nothing without one.
     * Each endpoint gets the stored text and coordinates converted to strings, plus an icon for
     * its stored choice type, and the stored polyline is attached. A chosen route reselects its
     * radios, while a manual one refills the distance text.
     */
    private void restoreSavedRoute() {
        if (savedRouteEntity != null) {
            route = new ExtendedRouteModel();

            RouteLocationType fromType = savedRouteEntity.getFromChoiceType();
            RouteLocationEntity from = new RouteLocationEntity(
                    savedRouteEntity.getFromLocation() != null ? String.valueOf(savedRouteEntity
                            .getFromLocation()) : null,
                    savedRouteEntity.getFromCoordinatesLong() != null ? String
                            .valueOf(savedRouteEntity.getFromCoordinatesLong()) : null,
                    savedRouteEntity.getFromCoordinatesLat() != null ? String.valueOf(savedRouteEntity
                            .getFromCoordinatesLat()) : null,
                    iconForChoice(fromType));

            RouteLocationType toType = savedRouteEntity.getToChoiceType();
            RouteLocationEntity to = new RouteLocationEntity(savedRouteEntity.getToLocation() != null ? String.valueOf(savedRouteEntity
                    .getToLocation()) : null, savedRouteEntity.getToCoordinatesLong() != null ? String
                    .valueOf(savedRouteEntity.getToCoordinatesLong()) : null,
                    savedRouteEntity.getToCoordinatesLat() != null ? String
                            .valueOf(savedRouteEntity.getToCoordinatesLat()) : null,
                    iconForChoice(toType));

            ArrayList<RouteLocationEntity> routeLocationModels = new ArrayList<RouteLocationEntity>();
            routeLocationModels.add(from);
            routeLocationModels.add(to);
            route.setLocations(routeLocationModels);

            route.setManual(savedRouteEntity.getIsManual());
            route.setDistance(savedRouteEntity.getDistance());

            RouteModel.OverviewPolyline overviewPolyline = new RouteModel.OverviewPolyline();

            overviewPolyline.setPoints(savedRouteEntity.getPolyline());

            route.setOverviewPolyline(overviewPolyline);
            // choice route select
            if (!savedRouteEntity.getIsManual()) {
                toGroup.setVisibility(View.VISIBLE);

                // radioButtonIdFor turns each stored type into the matching radio of that group,
                // and the check on the origin then lets updateRadioStates disable the destination
                // for the same place.
                fromGroup.check(RouteLocationType.Companion.radioButtonIdFor(fromType, fromGroup));
                toGroup.check(RouteLocationType.Companion.radioButtonIdFor(toType, toGroup));

                int fromId = fromGroup.getCheckedRadioButtonId();
                if (fromId != -1) {
                    updateRadioStates(fromId);
                }
            }

            // The mode comes from the stored row rather than from whether the row is manual, and
            // only manual mode refills the edit field below.
            estimateType = savedRouteEntity.getRouteEstimateType();

            // manual route selected
            if (estimateType == RouteMode.MANUAL) {
                String distance = settings.getDistanceUnit().formatDistance(savedRouteEntity.getDistance());
                // Setting this text runs the text watcher registered in createContent, which marks
                // the route manual and parses the distance again from the formatted text.
                manualRouteEdit.setText(distance);
                manualRadio.setChecked(true);
            }
            updateRouteText();
            updateDistanceField();
            drawRoute(route);
        }
    }

    /**
     * With no map nothing happens. A null route clears the map, and a manual route clears it
     * without drawing, since there is no geometry. Otherwise the decoded polyline is drawn, one
     * marker is added per endpoint, and the camera is fitted to all markers. Any exception is
     * printed and drawing stops where it failed.
     */
    private void drawRoute(ExtendedRouteModel model) {
        if (map == null) {
            return;
        }

        if (model == null) {
            map.clear();
            return;
        }

        if (model.isManual()) {
            initMap();
            map.clear();
            return;
        }

        try {
            initMap();
            map.clear();
            List<LatLng> decodePoly = PolylineDecoder.decodePolyline(model
                    .getOverviewPolyline().getPoints());

            PolylineOptions opt = new PolylineOptions();
            opt.addAll(decodePoly);
            opt.color(getResources().getColor(R.color.palette_blue_dark));
            map.addPolyline(opt);

            List<RouteLocationEntity> locations = model.getLocations();
            // bounds for zooming the map
            final ArrayList<LatLng> bounds = new ArrayList<LatLng>();

            // displaying the route markers
            for (int i = 0; i < locations.size(); i++) {
                RouteLocationEntity pt = locations.get(i);

                // missing end point coordinates are taken from the polyline
                if (pt.latitude == null && pt.longitude == null) {
                    if (i == 0) {
                        pt.latitude = String.valueOf(decodePoly.get(0).latitude);
                        pt.longitude = String.valueOf(decodePoly.get(0).longitude);
                    } else if (i == locations.size() - 1) {
                        pt.latitude = String.valueOf(decodePoly.get(decodePoly.size() - 1).latitude);
                        pt.longitude = String.valueOf(decodePoly.get(decodePoly.size() - 1).longitude);

                    }
                }

                // An endpoint without a caption falls back to the route summary, so its marker
                // still gets a title.
                if (TextUtils.isEmpty(pt.caption) && !TextUtils.isEmpty(model.getSummary())) {
                    pt.caption = model.getSummary();
                }
                LatLng location = new LatLng(Double.parseDouble(pt.latitude),
                        Double.parseDouble(pt.longitude));
                bounds.add(location);

                // The icon resource comes from iconForChoice when the endpoint was built.
                BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(pt.iconRes);

                MarkerOptions markerOptions = new MarkerOptions().position(location);
                if (pt.caption != null) {
                    markerOptions.title(pt.caption);
                }

                if (markerIcon != null) {
                    markerOptions.icon(markerIcon);
                }

                map.addMarker(markerOptions);
            }

            // The camera is fitted only when there are at least two markers; the bounds are padded
            // by 100 pixels on each side.
            if (bounds.size() >= 2) {
                final LatLngBounds.Builder builder = LatLngBounds.builder();
                for (LatLng center : bounds) {
                    builder.include(center);
                }
                final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        100);

                // newLatLngBounds with only a padding needs a map that already has a size, and the
                // move runs 100 ms later on the current thread's looper instead of at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        map.animateCamera(cameraUpdate);
                    }
                }, 100L);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call gives the entity a new random guid and creation stamp, so saving a forward and a
     * back leg produces two separate rows.
     */
    private void saveRouteHistory(RouteHistoryEntity entity) {
        entity.setGuid(AppUtils.randomUuid());
        entity.setDataCreated();
        routeHistoryRepository.insert(entity);
    }

    /**
     * Shows the both-ways price row only while the box is checked. The distance is refreshed only
     * when a route exists, because calculateDistance needs the forward route.
     */
    private void refreshBothWays() {
        if (route != null) {
            updateDistanceField();
        }
        if (bothWaysCheck.isChecked()) {
            bothWaysLayout.setVisibility(View.VISIBLE);
        } else {
            bothWaysLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog(FragmentManager fm) {
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_RouteDialog);
    }

    /**
     * Adds a DecimalInputFilter to the given field.
     */
    private void addDecimalFilter(EditText editText) {
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters = Arrays.copyOf(oldFilters, oldFilters.length + 1, InputFilter[].class);
        newFilters[oldFilters.length] = new DecimalInputFilter(editText);

        editText.setFilters(newFilters);
    }

    /**
     * Allows a single decimal point and at most one digit after it.
     */
    class DecimalInputFilter implements InputFilter {

        private final String TAG = DecimalInputFilter.class.getSimpleName();

        private EditText editText;

        public DecimalInputFilter(EditText editText) {
            if (editText == null) {
                throw new IllegalArgumentException("distanceView can not be null");
            }
            this.editText = editText;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // A source longer than one character, such as pasted text, is accepted without checks.
            if (source.length() > 1) {
                return null;
            }
            String delimiter = ".";
            String value = editText.getText().toString();
            int index = value.indexOf(delimiter);
            if (source.equals(delimiter) && value.contains(".")) {
                return "";
            }

            // With text "12." the split gives a single part, so the first fractional digit is
            // still allowed.
            String[] strings = value.split("\\.");
            if (index != -1) {
                if (dstart > index) {
                    if (strings.length == 2) {
                        if (strings[1].length() >= 1) {
                            return "";
                        }
                    }
                }
            }

            return null;
        }
    }

    /**
     * Fills the price only when auto-pricing is checked, a nonzero rate per unit is set and a
     * route exists. The distance in meters is cut to whole thousands, so a rate of 50 with 12700
     * meters gives 50 times 12, which is 600 cents, and anything below 1000 meters gives 0.
     */
    private void autoCalculatePrice() {
        if (!autoPriceCheck.isChecked()) {
            return;
        }
        int dminor = settings.getDefaultPricePerDistanceUnit();
        if (dminor == 0) {
            return;
        }

        if (route == null) {
            return;
        }

        long distance = route.getDistance2();
        long cents = dminor * (distance / 1000);
        priceField.setText(MoneyFormat.formatCents(cents));
    }

    /**
     * Stops whichever of the two route loaders exists; getLoader returns null for an id that was
     * never started.
     */
    private void stopLoaders() {
        Loader<List<ExtendedRouteModel>> forwardLoader = getLoaderManager().getLoader(LOADER_ID_FORWARD);
        if (forwardLoader != null) {
            forwardLoader.stopLoading();
        }
        Loader<List<ExtendedRouteModel>> backLoader = getLoaderManager().getLoader(LOADER_ID_BACK);
        if (backLoader != null) {
            backLoader.stopLoading();
        }
    }

    /**
     * Injection must run before anything reads the injected fields; this dialog then becomes the
     * location tracker's listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        AppComponentFactory.getComponent(activity).injectRouteDialog(this);
        locationHelper.setListener(this);
    }

    /**
     * Missing arguments or a missing "row_id" leave rowId null, and findRouteHistory then returns
     * null without a query. The receiver registered here is unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        try {
            rowId = arguments.getString("row_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        savedRouteEntity = findRouteHistory(getActivity(), rowId);
        getActivity().registerReceiver(providerChangeReceiver,
                new IntentFilter("android.location.PROVIDERS_CHANGED"));
    }

    /**
     * Builds and wires the views in an order the later steps depend on. The object guid is loaded
     * before the object lookup, and the price fields are bound before any price update. Listeners
     * are attached before a saved route is restored, because restoring text runs them. Then the
     * endpoints not already restored are loaded and the radios are set from the restored flags.
     */
    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container,
                              final Bundle savedInstanceState) {
        // The request object is kept so later permission callbacks can be passed on to it.
        locationPermissions = PermissionHelper.requestLocationPermission(getActivity(), this);
        loadObjectGuid();
        View thisFragmentView = inflater.inflate(R.layout.fragment_content_routefragment, container,
                false);

        try {
            mapView = (MapView) thisFragmentView.findViewById(R.id.mapView);

            // The map view is created with a null bundle, so its own saved state is not read back
            // here.
            mapView.onCreate(null);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        bindViews(thisFragmentView);


        owner = userSession.getOwnerEntity();
        manualFrame = (FrameLayout) thisFragmentView.findViewById(R.id.frameManual);

        // Tapping the manual area switches to manual mode only when another mode is active,
        // clearing any chosen route so the two modes never mix.
        manualFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickRes(R.string.gas_route_enter_distance_container);
                if (estimateType != RouteMode.MANUAL) {
                    estimateType = RouteMode.MANUAL;
                    clearRoute();
                    updateModeViews();
                    manualRadio.setChecked(true);
                }
            }
        });

        choicesLayout = (LinearLayout) thisFragmentView.findViewById(R.id.lLayoutChoices);

        choicesFrame = (FrameLayout) thisFragmentView.findViewById(R.id.frameChoices);

        // Route choices need the network for loading, so without a connection the mode stays as it
        // was and a message is shown.
        choicesFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickRes(R.string.gas_route_choice_container);

                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    showNoInternet();
                    return;
                }
                if (estimateType != RouteMode.CHOICE) {
                    estimateType = RouteMode.CHOICE;
                    clearRoute();
                    updateModeViews();
                }
            }
        });

        bothWaysCheck = (CheckBox) thisFragmentView.findViewById(R.id.both_way_check);
        autoPriceCheck = (CheckBox) thisFragmentView.findViewById(R.id.autoPriceCalculationCheckbox);

        // The both-ways total and the prices both depend on this box, so both are refreshed on
        // every click.
        bothWaysCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onButtonClickRes(R.string.gas_route_both_ways);
                refreshBothWays();
                updatePrices();
            }
        });
        routeText = (TextView) thisFragmentView.findViewById(R.id.textViewRoute);
        distanceField = (DistanceField) thisFragmentView
                .findViewById(R.id.textViewDistance);
        progressBar = (ProgressBar) thisFragmentView.findViewById(R.id.progressBar);
        fromCurrentRadio = (RadioButton) thisFragmentView
                .findViewById(R.id.radioButtonFromCurrent);
        fromCurrentRadio.setOnClickListener(this);

        fromOfficeRadio = (RadioButton) thisFragmentView.findViewById(R.id.radioButtonFromOffice);
        fromOfficeRadio.setOnClickListener(this);

        fromLastObjectRadio = (RadioButton) thisFragmentView
                .findViewById(R.id.radioButtonFromLastObject);
        fromLastObjectRadio.setOnClickListener(this);

        toObjectRadio = (RadioButton) thisFragmentView.findViewById(R.id.radioButtonToObject);
        toObjectRadio.setOnClickListener(this);

        toCurrentRadio = (RadioButton) thisFragmentView.findViewById(R.id.radioButtonToCurrent);
        toCurrentRadio.setOnClickListener(this);

        toOfficeRadio = (RadioButton) thisFragmentView.findViewById(R.id.radioButtonToOffice);
        toOfficeRadio.setOnClickListener(this);

        // Only the device and office places exist on both sides; the last-object origin and the
        // object destination have no counterpart to block.
        radioPairs.add(new Pair<View, View>(fromCurrentRadio, toCurrentRadio));
        radioPairs.add(new Pair<View, View>(fromOfficeRadio, toOfficeRadio));
        manualRadio = (RadioButton) thisFragmentView.findViewById(R.id.radioButtonManual);
        // default
        manualRadio.setChecked(true);
        manualRadio.setOnClickListener(this);
        manualRadio
                .setText(getActivity()
                        .getResources()
                        .getString(R.string.lbl_enter_of_route,
                                UnitLabels.getUnitLabel(getActivity(), settings)));

        manualRouteEdit = (ManualRouteEditText) thisFragmentView.findViewById(R.id.editTextKm);

        manualRouteEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (estimateType != RouteMode.MANUAL) {
                    estimateType = RouteMode.MANUAL;
                    clearRoute();
                    updateModeViews();
                }
            }
        });
        // Focusing the distance field switches to manual mode as well, so typing a distance always
        // discards a chosen route.
        manualRouteEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (manualRouteEdit.isFocused()) {
                    if (estimateType != RouteMode.MANUAL) {
                        manualRadio.setChecked(true);
                        estimateType = RouteMode.MANUAL;
                        clearRoute();
                        updateModeViews();
                    }
                }
            }
        });
        // The GO key hides the keyboard and takes focus off the field, and returning true marks
        // the action as handled.
        manualRouteEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    hideKeyboardFromActivity();
                    manualRouteEdit.clearFocus();

                    return true;
                }
                return false;
            }
        });

        manualRouteEdit.setOnEditTextBackListener(new ManualRouteEditText.OnBackListener() {
            @Override
            public void onBack(ManualRouteEditText v, String currentText) {
                hideKeyboardFromActivity();
                v.clearFocus();
            }
        });

        addDecimalFilter(manualRouteEdit);
        // Non-empty text creates both routes when missing, marks them manual and gives both the
        // distance parsed in the configured unit, then refreshes the distance and the auto price.
        // Empty text, as written by resetManualInput, leaves the routes as they are.
        manualRouteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // The manual route and the back route always get the same distance.
                    if (route == null) {
                        route = new ExtendedRouteModel();
                    }
                    if (backRoute == null) {
                        backRoute = new ExtendedRouteModel();
                    }
                    backRoute.setManual(true);
                    route.setManual(true);
                    Integer minors = settings.getDistanceUnit().parseDistance(s.toString());

                    route.setDistance(minors);
                    backRoute.setDistance(minors);
                    updateDistanceField();
                    autoCalculatePrice();
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        // Only a check triggers a new price; unchecking leaves the current price in place.
        autoPriceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoPriceCheck.isChecked()) {
                    autoCalculatePrice();
                }
            }
        });

        fromGroup = (RadioGroup) thisFragmentView.findViewById(R.id.groupFrom);

        toGroup = (RadioGroup) thisFragmentView.findViewById(R.id.groupTo);

        final Button confirmButton = (Button) thisFragmentView.findViewById(R.id.button_submit);
        confirmButton.setOnClickListener(okClickListener);

        final Button cancelButton = (Button) thisFragmentView.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickRes(R.string.gas_cancel);
                RouteDialog.this.dismiss();
            }
        });

        // The map is requested only when the maps library reports a successful initialization; a
        // failure is logged and the dialog works without a map.
        try {
            if (MapsInitializer.initialize(getActivity()) == ConnectionResult.SUCCESS) {
                initMap();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        // A first creation shows the saved history route, if any. A recreation instead reads back
        // every field that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            restoreSavedRoute();

        } else {
            gpsDialogDismissed = savedInstanceState.getBoolean(NO_GPS_DIALOG_DISMISSED);

            loadingStates = savedInstanceState
                    .getSparseParcelableArray(KEY_ROUTE_LOADING_STATES);

            deviceLocation = savedInstanceState.getParcelable(KEY_LOCATION_DEVICE);
            officeLocation = savedInstanceState.getParcelable(KEY_LOCATION_OFFICE);
            lastObjectLocation = savedInstanceState.getParcelable(KEY_LOCATION_LASTOBJECT);
            objectLocation = savedInstanceState.getParcelable(KEY_LOCATION_OBJECT);

            route = (ExtendedRouteModel) savedInstanceState.getSerializable(KEY_ROUTE_SELECTED);
            backRoute = (ExtendedRouteModel) savedInstanceState.getSerializable(KEY_ROUTE_SELECTED_BACK);

            currentLocationsEnabled = savedInstanceState.getBoolean(KEY_CURRENT_LOCATIONS_ENABLED);

            estimateType = (RouteMode) savedInstanceState.getSerializable(KEY_ROUTE_TYPE);

            groupVisible = savedInstanceState.getBoolean(KEY_IS_GROUP_TO_VISIBLE);
        }

        // Each loader below fills its endpoint only while it is still null, so values restored
        // from saved state are kept.
        loadOfficeLocation();
        loadObjectLocation();
        loadLastObject();

        setLocationButtonsEnabled(currentLocationsEnabled);

        updateModeViews();

        // A destination group that was visible before recreation is shown again and its radios
        // re-blocked for the checked origin.
        if (groupVisible) {
            toGroup.setVisibility(View.VISIBLE);
            updateRadioStates(fromGroup.getCheckedRadioButtonId());
        }
        // The last-object origin is labelled from its title: the device marker gives the
        // previous-device label, the office marker hides the option, any other title is shown as
        // is, and a missing endpoint or title hides it.
        if (lastObjectLocation != null && !TextUtils.isEmpty(lastObjectLocation.title)) {
            if (lastObjectLocation.title.equals(KEY_LOCATION_DEVICE)) {
                fromLastObjectRadio.setText(R.string.lbl_previous_device_location);
            } else if (lastObjectLocation.title.equals(KEY_LOCATION_OFFICE)) {
                fromLastObjectRadio.setVisibility(View.GONE);
            } else {
                fromLastObjectRadio.setText(lastObjectLocation.title);
            }
        } else {
            fromLastObjectRadio.setVisibility(View.GONE);
        }
        // The both-ways row and the distance are set once the view has been laid out, not during
        // inflation.
        ViewUtils.runOnLayout(thisFragmentView, this::refreshBothWays);
        return thisFragmentView;
    }

    /**
     * Without an office on the owner, both office radios are disabled and no office endpoint is
     * made. An endpoint that already exists is left alone.
     */
    private void loadOfficeLocation() {
        if (officeLocation == null) {
            OfficeEntity office = owner.getOffice();

            if (office == null) {
                toOfficeRadio.setEnabled(false);
                fromOfficeRadio.setEnabled(false);
                return;
            }

            officeLocation = new RouteLocationEntity(office.getAddress(), office.getLongitude(),
                    office.getLatitude(), 2131231400);

            officeLocation.title = getActivity().getString(R.string.lbl_office_location);
            officeLocation.title = KEY_LOCATION_OFFICE;
        }
    }

    /**
     * Looks the task object up by guid and makes its endpoint from the address joined with the
     * city; when no row matches, the endpoint stays null. The cursor is closed in both cases.
     */
    private void loadObjectLocation() {
        if (objectLocation == null) {

            Cursor objCursor = context.getContentResolver().query(
                    ProviderSchema.getContentUri(ObjectEntity.class),
                    ProviderSchema.getColumns(ObjectEntity.class),
                    "guid = ?", new String[]{objectGuid}, null);
            ObjectEntity model = null;
            if (objCursor.getCount() > 0) {
                objCursor.moveToFirst();
                model = new ObjectEntity(objCursor);
                objectLocation = new RouteLocationEntity(RouteLoader.joinAddress(model.getAddress(),
                        model.getCity()), model.getLongitude(), model.getLatitude(),
                        iconForChoice(RouteLocationType.TASK_OBJECT));

                objectLocation.title = model.getTitle();
            }
            objCursor.close();
        }
    }


    /**
     * The newest history row that is used and not deleted, ordered by its update time, gives its
     * destination as the last-object origin. With no such row the endpoint stays null.
     */
    private void loadLastObject() {
        if (lastObjectLocation == null) {
            Cursor historyCursor = context.getContentResolver().query(
                    ProviderSchema.getContentUri(RouteHistoryEntity.class),
                    ProviderSchema.getColumns(RouteHistoryEntity.class),
                    "deleted = ? AND isUsed = ? ", new String[]{"0",
                            "1"}, "updated DESC");
            RouteHistoryEntity lastObjectModel = null;

            if (historyCursor.getCount() > 0) {
                historyCursor.moveToFirst();
                lastObjectModel = new RouteHistoryEntity(historyCursor);

                lastObjectLocation = new RouteLocationEntity(
                        lastObjectModel.getToLocation() != null ? String.valueOf(lastObjectModel
                                .getToLocation()) : null, lastObjectModel
                        .getToCoordinatesLong() != null ? String.valueOf(lastObjectModel
                        .getToCoordinatesLong()) : null, lastObjectModel
                        .getToCoordinatesLat() != null ? String.valueOf(lastObjectModel
                        .getToCoordinatesLat()) : null, iconForChoice(RouteLocationType.LAST_OBJECT));

                lastObjectLocation.title = getString(R.string.lbl_last_object);
            }
            historyCursor.close();
        }
    }


    /**
     * Turns one route leg into an unsaved history row. A logged-in user is required, or
     * NoUserLoggedInException is thrown. A chosen route stores captions, coordinates, distance,
     * whole-second duration, polyline and choice types; a manual one stores no origin or choice
     * types, and a zero distance or duration becomes null. A non-empty price is stored with its
     * VAT.
     */
    public RouteHistoryEntity buildRouteEntity(ExtendedRouteModel route, boolean forwardRoute)
            throws NoUserLoggedInException {
        BaseDbEntity object = getTask();

        RouteHistoryEntity result = new RouteHistoryEntity();

        if (route != null) {
            result.setUserGuid(userSession.getUserIdOrThrow());
            result.setTaskGuid(object.index());

            result.setIsManual(route.isManual() ? 1 : 0);

            result.setIsUsed(1);
            result.setRouteEstimateType(estimateType);

            result.setDuration(null);
            if (!route.isManual()) {
                result.setFromLocation(route.getStartLocation().caption);
                result.setToLocation(route.getEndLocation().caption);

                RouteLocationType from = RouteLocationType.Companion.getTypeById(fromGroup
                        .getCheckedRadioButtonId());
                RouteLocationType to = RouteLocationType.Companion.typeFromRadioButton(toGroup
                        .getCheckedRadioButtonId());

                result.setFromCoordinatesLong(GeoUtils.parseCoordinate(route.getStartLocation().longitude));
                result.setFromCoordinatesLat(GeoUtils.parseCoordinate(route.getStartLocation().latitude));
                result.setToCoordinatesLong(GeoUtils.parseCoordinate(route.getEndLocation().longitude));
                result.setToCoordinatesLat(GeoUtils.parseCoordinate(route.getEndLocation().latitude));
                result.setDistance(route.getDistance2());

                result.setDuration(Double.valueOf(route.getDuration2()).intValue());

                result.setPolyline(route.getOverviewPolyline().getPoints());

                // A back leg swaps the two choice types, so a forward trip from the office to the
                // object is stored in reverse as object to office.
                result.setFromChoiceType(forwardRoute ? from : to);
                result.setToChoiceType(forwardRoute ? to : from);
                result.set_lastObjectTitle(route.getEndLocation().title);

            } else {

                result.setFromLocation(null);
                result.setFromCoordinatesLong(null);
                result.setFromCoordinatesLat(null);

                result.setFromChoiceType(null);
                result.setToChoiceType(null);

                int manualDistance = route.getDistance2();
                result.setDistance(manualDistance == 0 ? null : manualDistance);
                result.setDuration(route.getDuration2() == 0.0 ? null : Double.valueOf(route
                        .getDuration2()).intValue());
            }

        }

        String priceString = priceField.getValue();
        if (!TextUtils.isEmpty(priceString)) {

            Integer price = MoneyFormat.parseCents(priceString);
            Integer priceWithVat = addVat(price);

            result.setPrice(price);
            result.setPriceWithVat(priceWithVat);
            result.setVat(settings.getVat());
        }

        return result;
    }

    /**
     * Returns the amount plus percentOf of it at the configured VAT rate, all in minor units.
     */
    private Integer addVat(Integer minors) {
        Integer vat = MoneyFormat.percentOf(minors.longValue(), settings.getVat());
        return minors + vat;
    }

    /**
     * Every click drops the current route first. The manual radio switches mode, the refresh
     * control asks for a new fix, and any other radio needs the network or both groups are
     * cleared. For a location radio, mode becomes choice, the destination group appears once an
     * origin is checked, and a complete pair either loads or is rejected.
     */
    @Override
    public void onClick(View v) {
        clearRoute();
        switch (v.getId()) {
            case R.id.radioButtonManual:
                estimateType = RouteMode.MANUAL;
                break;
            case R.id.refresh_route:
                refreshRoute();
                break;
            default:
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    showNoInternet();

                    clearRadioGroups();
                    return;
                }
                estimateType = RouteMode.CHOICE;

                // the destination group is shown once an origin is picked
                int fromId = fromGroup.getCheckedRadioButtonId();
                if (fromId != -1) {

                    toGroup.setVisibility(View.VISIBLE);
                    // The paired destination is blocked only when the click was on the origin
                    // itself, not on a destination.
                    if (fromId == v.getId()) {
                        updateRadioStates(fromId);
                    }
                }

                int toId = toGroup.getCheckedRadioButtonId();
                if (fromId != -1 && toId != -1) {
                    String key = resolveRouteKey(fromId, toId);
                    // For a pair without a route, the radio just clicked is unchecked, so the
                    // other half of the choice survives, and a message explains the rejection.
                    if (key == null) {
                        if (v instanceof RadioButton) {
                            if (toGroup.getCheckedRadioButtonId() == v.getId()) {
                                toGroup.clearCheck();
                            } else if (fromGroup.getCheckedRadioButtonId() == v.getId()) {
                                fromGroup.clearCheck();
                            }
                        }
                        Toast.makeText(context, R.string.err_wrong_choice, Toast.LENGTH_LONG)
                                .show();
                    } else {
                        RouteLocationType from = RouteLocationType.Companion.typeFromRadioButton(fromId);
                        RouteLocationType to = RouteLocationType.Companion.typeFromRadioButton(toId);
                        loadRouteData(key, from.getId(), to.getId());
                    }
                }
                break;
        }
        // In choice mode this also clears the manual field; its watcher ignores the empty text, so
        // the route loads untouched.
        updateModeViews();
    }

    /**
     * Seven origin and destination pairs are supported; any other pair, such as the office to the
     * office or an unchecked group, gives null.
     */
    private String resolveRouteKey(int fromId, int toId) {
        if (fromId == R.id.radioButtonFromCurrent && toId == R.id.radioButtonToObject) {
            return KEY_ROUTE_DEVICE_OBJECT;
        }

        if (fromId == R.id.radioButtonFromOffice && toId == R.id.radioButtonToObject) {
            return KEY_ROUTE_OFFICE_OBJECT;
        }
        if (fromId == R.id.radioButtonFromOffice && toId == R.id.radioButtonToCurrent) {
            return KEY_ROUTE_OFFICE_DEVICE;
        }

        if (fromId == R.id.radioButtonFromLastObject && toId == R.id.radioButtonToObject) {
            return KEY_ROUTE_LO_OBJECT;
        }
        if (fromId == R.id.radioButtonFromLastObject && toId == R.id.radioButtonToCurrent) {
            return KEY_ROUTE_LO_DEVICE;
        }

        if (fromId == R.id.radioButtonFromLastObject && toId == R.id.radioButtonToOffice) {
            return KEY_ROUTE_LO_OFFICE;
        }

        if (fromId == R.id.radioButtonFromCurrent && toId == R.id.radioButtonToOffice) {
            return KEY_ROUTE_DEVICE_OFFICE;
        }
        return null;
    }

    /**
     * Each key gives the reverse of the forward loader's endpoints. For the device to object key,
     * the back leg runs from the object to the device.
     */
    @NonNull
    private Loader<List<ExtendedRouteModel>> createBackRouteLoader(String key) {
        switch (key) {
            case KEY_ROUTE_DEVICE_OBJECT:
                return new RouteLoader(getActivity(), objectLocation, deviceLocation);
            case KEY_ROUTE_OFFICE_DEVICE:
                return new RouteLoader(getActivity(), deviceLocation, officeLocation);
            case KEY_ROUTE_OFFICE_OBJECT:
                return new RouteLoader(getActivity(), objectLocation, officeLocation);
            case KEY_ROUTE_LO_DEVICE:
                return new RouteLoader(getActivity(), deviceLocation, lastObjectLocation);
            case KEY_ROUTE_LO_OBJECT:
                return new RouteLoader(getActivity(), objectLocation, lastObjectLocation);
            case KEY_ROUTE_LO_OFFICE:
                return new RouteLoader(getActivity(), officeLocation, lastObjectLocation);
            case KEY_ROUTE_DEVICE_OFFICE:
                return new RouteLoader(getActivity(), officeLocation, deviceLocation);
        }
        throw new IllegalArgumentException("Invalid key " + key);
    }

    /**
     * Each key gives the endpoints in the order its name reads, origin first; an unknown key is
     * rejected with an exception.
     */
    @NonNull
    private Loader<List<ExtendedRouteModel>> createForwardRouteLoader(String key) {
        if (key.equals(KEY_ROUTE_DEVICE_OBJECT)) {
            return new RouteLoader(getActivity(), deviceLocation, objectLocation);
        } else if (key.equals(KEY_ROUTE_OFFICE_DEVICE)) {
            return new RouteLoader(getActivity(), officeLocation, deviceLocation);
        } else if (key.equals(KEY_ROUTE_OFFICE_OBJECT)) {
            return new RouteLoader(getActivity(), officeLocation, objectLocation);
        } else if (key.equals(KEY_ROUTE_LO_DEVICE)) {
            return new RouteLoader(getActivity(), lastObjectLocation, deviceLocation);
        } else if (key.equals(KEY_ROUTE_LO_OBJECT)) {
            return new RouteLoader(getActivity(), lastObjectLocation, objectLocation);
        } else if (key.equals(KEY_ROUTE_LO_OFFICE)) {

            return new RouteLoader(getActivity(), lastObjectLocation, officeLocation);
        } else if (key.equals(KEY_ROUTE_DEVICE_OFFICE)) {
            return new RouteLoader(getActivity(), deviceLocation, officeLocation);
        } else {

            throw new IllegalArgumentException("Illegal key " + key);
        }
    }

    /**
     * Both loaders need the route key in their arguments. The id picks the direction, and any
     * other id is rejected.
     */
    @Override
    @NonNull
    public Loader<List<ExtendedRouteModel>> onCreateLoader(int id, Bundle args) {

        String key = args.getString(KEY_ROUTE_TYPE);
        if (key == null) {
            throw new IllegalArgumentException("Key cannot be null");
        }
        switch (id) {
            case LOADER_ID_FORWARD:
                return createForwardRouteLoader(key);
            case LOADER_ID_BACK:
                return createBackRouteLoader(key);
            default:
                throw new UnsupportedOperationException("Unsupported loader id " + id);
        }
    }

    /**
     * Results count only in choice mode, so a load that finishes after the user switched to manual
     * is ignored. The price is recalculated after either leg arrives. If the back leg comes first,
     * the distance field waits for the forward route, whose update then includes both.
     */
    @Override
    public void onLoadFinished(Loader<List<ExtendedRouteModel>> loader,
                               List<ExtendedRouteModel> data) {
        switch (estimateType) {
            case CHOICE:
                switch (loader.getId()) {
                    case LOADER_ID_BACK: {
                        onBackRouteLoaded(loader, data);
                        break;
                    }
                    case LOADER_ID_FORWARD: {
                        onRouteLoaded(loader, data);
                        break;
                    }
                }
                autoCalculatePrice();
                break;
            default:
                break;
        }

    }

    /**
     * Hides the progress bar so a reset loader does not leave the dialog stuck in its loading
     * state.
     */
    @Override
    public void onLoaderReset(Loader<List<ExtendedRouteModel>> loader) {
        setLoading(false);
    }

    /**
     * Releases the map, stops the timer and unregisters the receiver registered in onCreate,
     * before the base class runs its own teardown.
     */
    @Override
    public void onDestroy() {
        try {
            if (mapView != null) {
                mapView.onDestroy();
            }
        } catch (Exception e1) {
            CrashReporter.logException(e1);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        RouteDialog.this.context.unregisterReceiver(providerChangeReceiver);
        super.onDestroy();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            mapView.onLowMemory();
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * Only the first fix is used: it becomes the device endpoint, captioned "Unknown" and titled
     * with the device marker, and the device radios are enabled. In choice mode a pending pair is
     * requested again. Updates stop after any fix, so each request yields one position.
     */
    @Override
    public void onLocation(@org.jetbrains.annotations.NotNull Location location) {
        if (deviceLocation == null) {
            deviceLocation = new RouteLocationEntity("Unknown", String.valueOf(location
                    .getLongitude()), String.valueOf(location.getLatitude()),
                    iconForChoice(RouteLocationType.DEVICE_GPS));
            deviceLocation.title = KEY_LOCATION_DEVICE;

            setLocationButtonsEnabled(true);

            switch (estimateType) {
                case CHOICE:
                    requestRoute();
                    break;
                default:
                    break;
            }
        }
        locationHelper.removeCallbackUpdates();
    }

    /**
     * Detaching the listener means fixes that arrive later are no longer delivered to this dialog.
     */
    @Override
    public void onUnavailable() {
        locationHelper.setListener(null);
        locationHelper.removeCallbackUpdates();
    }

    @Override
    public void onNoPermission() {
        locationPermissions.requestMissingPermissions();
    }

    /**
     * Keeps the bundle for the provider-change receiver and starts the location request with it. A
     * route restored from saved state is drawn again here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.savedState = savedInstanceState;
        requestDeviceLocation(savedInstanceState);

        if (savedInstanceState != null && route != null) {
            drawRoute(route);
        }
        hideDialogKeyboard();
        updateDistanceField();
        updateRouteText();
    }

    /**
     * Without a fix, updates start and a ten-second timer begins; the bundle is handed to the
     * timer, which also writes its state in onSaveInstanceState. If the timer fires with still no
     * fix, updates stop and both device radios are disabled. With a fix already present, the
     * radios are just enabled.
     */
    private void requestDeviceLocation(@Nullable Bundle extra) {
        // load device location.
        if (deviceLocation == null) {
            locationHelper.startUpdates();
            countdownTimer = new PausableTimer(10000L, extra);
            countdownTimer.start(new Runnable() {

                @Override
                public void run() {
                    locationHelper.removeCallbackUpdates();
                    locationTimedOut = deviceLocation == null;
                    if (locationTimedOut) {
                        setLocationButtonsEnabled(false);
                    }
                }
            });

        } else {
            setLocationButtonsEnabled(true);
        }
    }

    /**
     * Uses the first alternative for the forward leg and draws it. A reset or empty result shows
     * an error and clears the route, so a half-loaded pair never stays selected.
     */
    private void onRouteLoaded(Loader<List<ExtendedRouteModel>> loader,
                               List<ExtendedRouteModel> data) {

        setLoading(false);
        if (!loader.isReset() && data.size() != 0) {
            route = applyRoutePoints(data.get(0));

            route.updateDistance();
            route.updateDuration();

            drawRoute(route);
            updateRouteText();
            updateDistanceField();
        } else {
            Toast.makeText(context, R.string.err_route_info, Toast.LENGTH_LONG).show();
            clearRoute();
        }
    }

    /**
     * Passing the now-null route to drawRoute clears the map.
     */
    private void clearRoute() {
        route = null;
        backRoute = null;
        hideDistance();
        clearRouteText();
        drawRoute(route);
    }

    private void clearRouteText() {
        if (routeText != null) {
            routeText.setText("");
            routeText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the from and to captions in the format string. When the start caption is null, only
     * the second line of the formatted text is used, so the resource text must put the destination
     * on its own second line.
     */
    private void updateRouteText() {

        if (route != null && routeText != null && route.getStartLocation() != null
                && route.getEndLocation() != null) {
            String routeString = String.format(getString(R.string.lbl_route_from_to),
                    route.getStartLocation().caption, route.getEndLocation().caption);
            // without a start caption only the destination line is shown
            if (route.getStartLocation().caption == null) {
                String split[] = routeString.split("\\r?\\n");
                routeText.setText(split[1]);
            } else {
                routeText.setText(routeString);
            }
            routeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty text reaches the manual text watcher, which ignores empty input and leaves the
     * routes alone.
     */
    private void resetManualInput() {
        manualRadio.setChecked(false);
        manualRouteEdit.clearFocus();
        manualRouteEdit.setText("");
    }

    /**
     * Tints whichever mode frame is inactive. Manual mode clears both radio groups, and choice
     * mode empties and unfocuses the distance field and hides the keyboard. A null mode, possible
     * after restoring a bundle without it, changes nothing.
     */
    private void updateModeViews() {

        if (estimateType == null) {
            return;
        }

        switch (estimateType) {
            case MANUAL:
                manualFrame.getForeground().setAlpha(CLEAR_ALPHA);
                choicesFrame.getForeground().setAlpha(OVERLAY_ALPHA);

                clearRadioGroups();
                break;
            case CHOICE:
                manualFrame.getForeground().setAlpha(OVERLAY_ALPHA);
                choicesFrame.getForeground().setAlpha(CLEAR_ALPHA);

                manualRouteEdit.clearFocus();
                resetManualInput();
                hideKeyboardFromActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Re-enables every paired destination first, except that the device destination follows
     * currentLocationsEnabled, and then disables the one paired with the chosen origin, unchecking
     * it if needed. With the office as origin, the office destination is disabled, while the
     * device destination stays enabled only when a fix exists.
     */
    private void updateRadioStates(int fromId) {

        View match = null;

        for (Pair<View, View> pair : radioPairs) {

            if (fromId == pair.first.getId()) {
                match = pair.second;
            }
            if (pair.second.getId() == R.id.radioButtonToCurrent) {
                if (currentLocationsEnabled) {
                    pair.second.setEnabled(true);
                } else {
                    // With device locations off, this disables both device radios, the origin one
                    // as well as the destination.
                    setLocationButtonsEnabled(currentLocationsEnabled);
                }
            } else {
                pair.second.setEnabled(true);
            }
        }
        if (match != null) {
            // disable
            match.setEnabled(false);
            /*
             * If disabled button is checked
             * clear destination checks
             */
            if (((RadioButton) match).isChecked()) {
                toGroup.clearCheck();
            }
        }

        // Without an office endpoint, the office destination stays disabled whatever the pairs did
        // above.
        if (officeLocation == null) {
            toOfficeRadio.setEnabled(false);
        }
    }

    private void clearRadioGroups() {
        fromGroup.clearCheck();
        toGroup.clearCheck();
    }

    /**
     * The field is shown only when a forward route exists; hideDistance takes it away again when
     * the route is cleared.
     */
    private void updateDistanceField() {
        if (distanceField != null && route != null) {
            distanceField.setMetersDistance(calculateDistance());
            distanceField.setVisibility(View.VISIBLE);
        }
    }

    private void hideDistance() {
        if (distanceField != null) {
            distanceField.setMetersDistance(null);
            distanceField.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling the prompt does not run its buttons and so leaves gpsDialogDismissed unchanged;
     * the prompt can therefore return in onResume.
     */
    @Override
    public void onPause() {
        try {
            if (mapView != null) {
                mapView.onPause();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.cancel();
        }
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The location prompt is shown only while no fix exists, the user has not answered it before,
     * the location permission is held and location is turned off.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mapView != null) {
                mapView.onResume();
                initMap();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        // ask to turn location on while no device location was received
        if (deviceLocation == null && !gpsDialogDismissed) {
            if (PermissionHelper.hasLocationPermission(getActivity())) {
                if (!LocationSettings.isLocationAvailable(gpsChecker, getActivity())) {
                    showGpsDialog();
                }
            }
        }
    }

    /**
     * Writes every value that createContent reads back, under the same keys. The timer stores its
     * own state in the same bundle, and toGroup's visibility is saved only once the view exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (mapView != null) {
                mapView.onSaveInstanceState(outState);
            }

        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        outState.putBoolean(NO_GPS_DIALOG_DISMISSED, gpsDialogDismissed);

        outState.putSparseParcelableArray(KEY_ROUTE_LOADING_STATES, loadingStates);
        outState.putParcelable(KEY_LOCATION_DEVICE, deviceLocation);
        outState.putParcelable(KEY_LOCATION_OFFICE, officeLocation);
        outState.putParcelable(KEY_LOCATION_LASTOBJECT, lastObjectLocation);
        outState.putParcelable(KEY_LOCATION_OBJECT, objectLocation);

        outState.putSerializable(KEY_ROUTE_SELECTED, route);
        outState.putSerializable(KEY_ROUTE_SELECTED_BACK, backRoute);

        if (countdownTimer != null) {
            countdownTimer.saveState(outState);
        }
        outState.putSerializable(KEY_ROUTE_TYPE, estimateType);
        if (toGroup != null) {
            outState.putBoolean(KEY_IS_GROUP_TO_VISIBLE,
                    toGroup.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Stops location updates and the timeout timer while the dialog is not visible.
     */
    @Override
    public void onStop() {
        locationHelper.removeCallbackUpdates();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onStop();
    }

    @Override
    public BaseDialogFragment setExtra(Bundle extra) {
        return null;
    }

    /**
     * Saves the forward leg, adding the task object as destination when it is manual, and, with
     * both ways checked and a loaded back leg, saves the back leg with the object as its origin.
     * If no user is logged in, the exception is printed, and the dialog closes either way; a
     * failure on the back leg leaves the forward row already saved.
     */
    @Override
    protected void onConfirm2() {
        ObjectEntity object = findObjectByGuid(objectGuid);
        try {
            RouteHistoryEntity routeEntity = buildRouteEntity(route, true);
            if (route.isManual()) {
                if (object != null) {
                    setToFields(routeEntity, object);
                }
            }
            saveRouteHistory(routeEntity);
            if (bothWaysCheck.isChecked() && backRoute != null) {
                routeEntity = buildRouteEntity(backRoute, false);

                if (route.isManual()) {
                    if (object != null) {
                        setFromFields(routeEntity, object);
                    }
                }
                saveRouteHistory(routeEntity);
            }
            messageNotifier.logTaskEntry(getTask(), "Route updated");
        } catch (NoUserLoggedInException e) {
            e.printStackTrace();
        }

        dismiss();
    }

    /**
     * Without a task, the object guid stays null.
     */
    private void loadObjectGuid() {
        ServerTaskEntity task = getTask();
        if (task != null) {
            objectGuid = task.getObjectGuid();
        }
    }

    /**
     * Accepts only when either price field passes its base check and a route exists; a manual
     * route must also have a nonzero distance. The manual test binds tighter, so a missing route
     * is rejected whatever its mode.
     */
    @Override
    protected boolean validate2() {
        if (priceField.isBaseValid() || priceWithVatField.isBaseValid()) {
            if (route == null || route.isManual() && route.getDistance2() == 0) {
                AppUtils.showToastResource(getActivity(), R.string.err_no_route_selected);
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onAddMore() {
    }

    /**
     * The VAT and both-ways fields are read-only and derived; the entered price is filtered and
     * recalculates both on every change.
     */
    void bindViews(View frameView) {
        priceField = (EditTextField) frameView.findViewById(R.id.route_price);
        priceBothWaysField = (EditTextField) frameView
                .findViewById(R.id.route_price_both_ways);
        bothWaysLayout = (LinearLayout) frameView.findViewById(R.id.both_ways_layout);
        priceWithVatField = (EditTextField) frameView.findViewById(R.id.route_price_with_vat);
        priceWithVatField.disable();
        priceBothWaysField.disable();
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new lt.telnolor.tasker.core.utils.DecimalInputFilter(5, 2);
        priceField.addFilters(filters);
        priceField.setTextWatcherListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePrices();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Either fine or coarse location is enough, and a permission missing from the map counts as
     * denied. Denial shows a message, a grant with location turned off shows the prompt, and
     * otherwise a new fix is requested.
     */
    @Override
    public void onPermissionsResult(Map<String, Boolean> map) {
        /*
         * Permission granted if at least one of those are obtained
         */
        boolean fineGranted = map.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)
                ? map.get(Manifest.permission.ACCESS_FINE_LOCATION) : false;
        boolean coarseGranted = map.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION)
                ? map.get(Manifest.permission.ACCESS_COARSE_LOCATION) : false;
        if (!fineGranted && !coarseGranted) {
            Toast
                    .makeText(getActivity(), R.string.err_no_location_permissions,
                            Toast.LENGTH_LONG).show();
        } else {
            // if location is not available
            if (!LocationSettings.isLocationAvailable(gpsChecker, getActivity())) {
                showGpsDialog();
            } else {
                // else just get the location
                requestDeviceLocation(null);
            }

        }
    }
}
