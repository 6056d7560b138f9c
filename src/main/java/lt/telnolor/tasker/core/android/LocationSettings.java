/*
 * Reports whether and how location is enabled on the device. getLocationMode and isLocationModeOn
 * read the secure location mode setting from KitKat on, and the allowed-providers string before
 * it. getEnabledProviders and isLocationAvailable ask LocationManager instead, and
 * isLocationAvailable also requires both location permissions. Each method reads fresh state on
 * every call.
 */
package lt.telnolor.tasker.core.android;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import java.util.List;

import app.logging.Logger;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.Context.LOCATION_SERVICE;
import static android.os.Build.VERSION_CODES.KITKAT;

/**
 * The user can disable all location providers to prevent any apps from using
 * location. If all providers are disabled then your app shouldn't use the GPS.
 */
public class LocationSettings {
    private static String logTag = "a";

    /**
     * A missing setting is treated as off and gives LOCATION_MODE_OFF, and an unrecognised number
     * gives LOCATION_NOT_PROVIDED. Before KitKat the raw allowed-providers string from the secure
     * settings is returned instead of a mode name.
     */
    public static String getLocationMode(Context context) {
        if (Build.VERSION.SDK_INT >= KITKAT) {
            int mode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            switch (mode) {
                case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                    return "LOCATION_MODE_HIGH_ACCURACY";
                case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                    return "LOCATION_MODE_SENSORS_ONLY";
                case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                    return "LOCATION_MODE_BATTERY_SAVING";
                case Settings.Secure.LOCATION_MODE_OFF:
                    return "LOCATION_MODE_OFF";
                default:
                    return "LOCATION_NOT_PROVIDED";
            }
        } else {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        }
    }

    /**
     * Joins enabled provider names with a comma after each one: gps and network give
     * "gps,network,". No enabled providers give an empty string, and a null list gives "No
     * provider".
     */
    public static String getEnabledProviders(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(LOCATION_SERVICE);
        List<String> locationProviderList = locationManager.getProviders(true);
        StringBuilder prov = new StringBuilder();
        if (locationProviderList != null) {
            for (String loc : locationProviderList) {
                if (locationManager.isProviderEnabled(loc)) {
                    prov.append(loc).append(",");
                }
            }
            return prov.toString();
        } else {
            return "No provider";
        }
    }

    /**
     * From KitKat, any mode other than off counts as on, and a missing setting counts as off.
     * Before KitKat, any non-empty allowed-providers string counts as on.
     */
    public static boolean isLocationModeOn(Context context) {
        if (Build.VERSION.SDK_INT >= KITKAT) {
            int mode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return mode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String allowedLocationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(allowedLocationProviders);

        }
    }

    /**
     * Returns false, and logs which permission was lacking, unless both fine and coarse location
     * permissions are granted. After that, any enabled provider is enough. As a last check the GPS
     * and network providers are queried directly.
     */
    public static boolean isLocationAvailable(Logger logger, Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (PermissionChecker.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
            logger.info(logTag, "Did not have fine location permission");
            return false;
        }
        if (PermissionChecker.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PermissionChecker.PERMISSION_GRANTED) {
            logger.info(logTag, "Did not have coarse location permission");
            return false;
        }
        List<String> locationProviders = locationManager.getProviders(true);
        if (locationProviders != null) {

            for (String locProv : locationProviders) {
                if (locationManager.isProviderEnabled(locProv)) return true;
            }
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


    }
}
