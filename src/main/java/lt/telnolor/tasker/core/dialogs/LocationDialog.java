/*
 * Shows a transparent loading dialog while it waits for a single location fix, then opens
 * directions from that fix to an endpoint. The endpoint is looked up by the identifier in the host
 * activity, when the host implements LocationResultListener. Updates start once the view's
 * activity exists and restart after location permission is granted. A 10-second PausableTimer
 * bounds the wait and shows a toast when no fix arrived. Updates are stopped on fix, timeout,
 * unavailability, stop and dismiss.
 */
package lt.telnolor.tasker.core.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.Map;

import javax.inject.Inject;

import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.android.permission.PermissionRequest;
import lt.telnolor.tasker.core.android.permission.PermissionResultListener;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.database.routes.RouteEndpoints;
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.timers.PausableTimer;

import lt.telnolor.tasker.demo.R;

public class LocationDialog extends BaseDialogFragment implements LocationTracker.Listener,
        PermissionResultListener {

    public static final int MAX_ATTEMPTS = 10;
    public static final String KEY_IDENTIFIER = "key_identifier";
    public static final String TAG24 = LocationDialog.class.getSimpleName();

    @Inject
    LocationTracker locationManager;

    private PermissionRequest permissionRequester;
    private LocationResultListener listener;
    private RouteLocationEntity locationEntity;
    private PausableTimer timer;
    private boolean timedOut = false;
    /**
     * Endpoint key handed to the host's findLocationEntity; it comes from the arguments or the
     * saved state.
     */
    private String identifier = null;

    public static LocationDialog newInstance(String identifier) {
        final LocationDialog fragment = new LocationDialog();
        final Bundle args = new Bundle();
        args.putString(KEY_IDENTIFIER, identifier);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showDialog(FragmentManager fm) {
        super.show(fm, TAG24);
    }

    /**
     * Coarse permission sets the result directly, and fine permission can only raise it to true.
     * Coarse false with fine true gives true; with neither key present it stays false and no
     * updates start.
     */
    @Override
    public void onPermissionsResult(Map<String, Boolean> permissionResult) {
        boolean hasPermission = false;

        if (permissionResult.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            hasPermission = permissionResult.get(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (permissionResult.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)
                && permissionResult.get(Manifest.permission.ACCESS_FINE_LOCATION)) {
            hasPermission = true;
        }

        if (hasPermission) {
            locationManager.setListener(this);
            locationManager.startUpdates();
        }
    }

    @Override
    public void onLocation(@org.jetbrains.annotations.NotNull Location location) {
        // Only the first fix is used. Once locationEntity is set, later callbacks do nothing.
        if (locationEntity == null) {
            locationEntity = new RouteLocationEntity("Unknown",
                    String.valueOf(location.getLongitude()),
                    String.valueOf(location.getLatitude()),
                    2131230977
            );
            locationManager.removeCallbackUpdates();

            // Directions open only if the host is a listener and returns an endpoint for the
            // identifier; either way the dialog is dismissed below.
            if (listener != null) {
                RouteLocationEntity endPoint = listener.findLocationEntity(identifier);
                if (endPoint != null) {
                    AppUtils.openDirections(
                            getActivity(),
                            new RouteEndpoints(locationEntity, endPoint)
                    );
                }
            }
            // Cancelling the timer keeps the timeout runnable from firing after a fix.
            timer.cancel();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        // Skips the dismiss when the fragment is no longer added to its activity.
        if (isAdded()) {
            super.dismiss();
        }
    }

    /**
     * Updates stop but the dialog stays open; the timer later finds no fix, shows the low-GPS
     * toast and dismisses it.
     */
    @Override
    public void onUnavailable() {
        locationManager.setListener(null);
        locationManager.removeCallbackUpdates();
        Toast.makeText(getActivity(),
                R.string.err_gps_is_off, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNoPermission() {
        // Results come back through onRequestPermissionsResult, which forwards them to this
        // requester.
        this.permissionRequester.requestMissingPermissions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle state = null;
        // When both exist, the arguments win over the saved state, because they are checked
        // second.
        if (savedInstanceState != null) {
            state = savedInstanceState;
        }
        if (getArguments() != null) {
            state = getArguments();
        }
        if (state != null) {
            this.identifier = state.getString(KEY_IDENTIFIER);
        }

        locationManager.startUpdates();
        locationManager.setListener(this);
        // The timer gets the saved state, and onSaveInstanceState writes the timer's state back.
        timer = new PausableTimer(10000L, savedInstanceState);
        timer.start(
                new Runnable() {
                    @Override
                    public void run() {
                        locationManager.setListener(null);
                        locationManager.removeCallbackUpdates();

                        // Reaching the timeout with a fix already stored is not treated as a
                        // failure.
                        timedOut = (locationEntity == null);
                        if (timedOut) {
                            showToast(R.string.err_low_gps);
                            dismissAllowingStateLoss();
                        }
                    }
                }
        );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without a listening host, a fix still dismisses the dialog but opens no directions.
        if (activity instanceof LocationResultListener) {
            listener = (LocationResultListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so locationManager exists before onActivityCreated starts
        // updates.
        AppComponentFactory.getComponent(getActivity()).injectTaskFormatter(this);
        this.permissionRequester = PermissionHelper.requestLocationPermission(getActivity(), this);
        setCancelable(true);
        setStyle(STYLE_NO_FRAME, R.style.TasksProgressBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, clearing the dismiss message stops the view's destruction from
        // dismissing the dialog.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        // The timer is null if onActivityCreated never ran.
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (locationManager != null) {
            locationManager.setListener(null);
            locationManager.removeCallbackUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IDENTIFIER, this.identifier);
        // Relies on timer, which is created in onActivityCreated.
        this.timer.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.locationManager.removeCallbackUpdates();
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_LocationDialog);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                lt.telnolor.tasker.demo.R.layout.fragment_dialog_content_loading,
                container,
                false
        );
    }

    @Override
    protected void onConfirm2() {
        // Not used
    }

    @Override
    protected boolean validate2() {
        return false;
    }

    @Override
    protected void onAddMore() {

    }

    @Override
    public BaseDialogFragment setExtra(Bundle extra) {
        return null;
    }

    /**
     * Implemented by the host activity to supply the directions endpoint for an identifier.
     */
    public interface LocationResultListener {
        RouteLocationEntity findLocationEntity(String id);
    }
}
