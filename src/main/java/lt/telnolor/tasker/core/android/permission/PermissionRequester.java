/*
 * Holds one permission request built by PermissionHelper. requestMissingPermissions asks only for
 * the permissions still denied, and onRequestPermissionsResult, fed from the activity, turns the
 * matching answer into a map for the callback.
 */
package lt.telnolor.tasker.core.android.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Requests Android runtime permissions and reports the results to a callback.
 */
public class PermissionRequester implements PermissionRequest {

    private static final String TAG = "d";

    private final Activity activity;
    private final String[] permissions;
    private final PermissionResultListener callback;
    /**
     * Compared with the incoming code to pick out this request's results.
     */
    private int requestCode;

    /**
     * @param activity     activity for requesting runtime permissions.
     * @param permissions  permissions to request.
     * @param callback     callback receiving the results
     * @param requestCode  request code of the permission request
     */
    PermissionRequester(Activity activity,
                               String[] permissions,
                               PermissionResultListener callback, int requestCode) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(permissions);
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(requestCode);
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
        this.requestCode = requestCode;
    }
    /**
     * Requests the permissions that are not granted yet.
     */
    @Override
    public void requestMissingPermissions() {
        // Below API 23 permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
		return;
        }

        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionHelper.hasPermission(activity, permission)) {
                missingPermissions.add(permission);
            }
        }
        // When everything is already granted, no dialog appears and the callback is never called.
        if (missingPermissions.size() == 0) return;

        ActivityCompat.requestPermissions(activity,
                missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {

        // Results carrying another request code belong to another requester and are ignored.
        if (this.requestCode != requestCode) {
            return;
        }

        // Only the permissions shown in the dialog appear. For example, if camera was granted
        // earlier, requestStorageAndCameraPermission yields a map with just the storage entries,
        // each true or false.
        Map<String, Boolean> result = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            // 0 is PackageManager.PERMISSION_GRANTED
            result.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
        }
        callback.onPermissionsResult(result);
    }

}
