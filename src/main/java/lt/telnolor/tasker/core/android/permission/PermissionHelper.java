/*
 * Runtime permission checks and request builders, grouped as camera, location, phone, phone plus
 * location, storage, and storage plus camera. Each has* method asks PermissionChecker through
 * hasPermission. Each request* method only builds a PermissionRequester holding a fixed permission
 * list and its own request code, and no dialog is shown yet. The caller must call
 * requestMissingPermissions on the returned object and pass the activity's
 * onRequestPermissionsResult arguments to it, where the request code picks out the answers meant
 * for that object.
 */
package lt.telnolor.tasker.core.android.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for checking for Android runtime permissions.
 */
@Deprecated
public class PermissionHelper {

    /**
     * The request codes are all distinct because a PermissionRequester drops any result whose code
     * is not its own, so a new request type needs a new code.
     */
    public static final int CAMERA_REQUEST_CODE = 9871;
    public static final int LOCATION_REQUEST_CODE = 9872;
    public static final int STORAGE_REQUEST_CODE = 9873;
    public static final int PHONE_LOCATION_REQUEST_CODE = 9874;
    public static final int STORAGE_CAMERA_REQUEST_CODE = 9875;
    public static final int PHONE_REQUEST_CODE = 9876;

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    public static PermissionRequest requestCameraPermission(Activity activity,
                                                            PermissionResultListener callback) {
        return new PermissionRequester(
                activity,
                new String[] {Manifest.permission.CAMERA},
                callback,
                CAMERA_REQUEST_CODE);
    }

    /**
     * Either fine or coarse location counts as granted here, while requestLocationPermission asks
     * for both; a user who grants only coarse still passes this check.
     */
    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static PermissionRequest requestLocationPermission(Activity activity,
                                                              PermissionResultListener callback) {
        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        return new PermissionRequester(
                activity,
                requiredPermissions.toArray(new String[requiredPermissions.size()]),
                callback,
                LOCATION_REQUEST_CODE);
    }

    /**
     * Both phone permissions must be granted, unlike the either-or location check.
     */
    public static boolean hasPhonePermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE) && hasPermission(context, Manifest.permission.CALL_PHONE);
    }

    /**
     * Asks for phone state, call, fine and coarse location in one dialog under
     * PHONE_LOCATION_REQUEST_CODE.
     */
    public static PermissionRequest requestPhoneAndLocationPermission(Activity activity,
                                                              PermissionResultListener callback) {
        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);
        requiredPermissions.add(Manifest.permission.CALL_PHONE);
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        return new PermissionRequester(
                activity,
                requiredPermissions.toArray(new String[requiredPermissions.size()]),
                callback,
                PHONE_LOCATION_REQUEST_CODE);
    }

    public static PermissionRequest requestStorageAndCameraPermission(Activity activity,
                                                                      PermissionResultListener callback) {
        List<String> requiredPermissions = new ArrayList<>();
        // READ_EXTERNAL_STORAGE exists from API 16 (JELLY_BEAN); below that only write and camera
        // are requested.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requiredPermissions.add(Manifest.permission.CAMERA);

        return new PermissionRequester(
                activity,
                requiredPermissions.toArray(new String[requiredPermissions.size()]),
                callback,
                STORAGE_CAMERA_REQUEST_CODE);
    }

    public static PermissionRequest requestPhonePermission(Activity activity,
                                                     PermissionResultListener callback) {
        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);
        requiredPermissions.add(Manifest.permission.CALL_PHONE);

        return new PermissionRequester(
                activity,
                requiredPermissions.toArray(new String[requiredPermissions.size()]),
                callback,
                PHONE_REQUEST_CODE);
    }

    /**
     * Returns true only if write is granted and, on API 16 and newer, read is granted too; on
     * older devices read is not checked.
     */
    public static boolean hasStoragePermission(Context context) {
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if(!hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return false;
            }
        }
        if(!hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        return true;
    }

    public static PermissionRequest requestStoragePermission(Activity activity,
                                                             PermissionResultListener callback) {
        List<String> requiredPermissions = new ArrayList<>();
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return new PermissionRequester(
                activity,
                requiredPermissions.toArray(new String[requiredPermissions.size()]),
                callback,
                STORAGE_REQUEST_CODE);
    }

    /**
     * PermissionChecker also reports a permission revoked through app ops as denied, so only a
     * plain PERMISSION_GRANTED result counts as held.
     */
    public static boolean hasPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
