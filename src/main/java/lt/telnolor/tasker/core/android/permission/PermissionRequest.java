package lt.telnolor.tasker.core.android.permission;

import android.app.Activity;

/**
 * Handles the requests of Android runtime permissions.
 */
@Deprecated
public interface PermissionRequest {

    /**
     * Before Android M permissions are granted at install, so implementations may do nothing
     * there.
     */
    void requestMissingPermissions();

    Activity getActivity();

    /**
     * Must be forwarded from the activity's callback for results to reach the listener.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results);

}
