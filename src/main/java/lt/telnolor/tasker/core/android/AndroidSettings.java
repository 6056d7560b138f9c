/*
 * Static read-only queries about device state: Bluetooth address and power, do-not-disturb mode,
 * sync, locale, airplane mode, NFC, battery optimisation, power saving, unknown-source installs
 * and activity resolution. Each method reads a system setting or system service when called and
 * keeps no state of its own. Several methods branch on the SDK level and fall back to an older
 * setting or a fixed answer on older releases.
 */
package lt.telnolor.tasker.core.android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.List;

import lt.telnolor.tasker.core.ui.appInfo.BluetoothMacGetException;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;

/**
 * General device settings
 */
public class AndroidSettings {
    /**
     * Raw values of the global zen_mode setting, translated to ZenMode by getZenMode.
     */
    public static final String ZEN_MODE_KEY = "zen_mode";
    public static final int ZEN_MODE_OFF = 0;
    public static final int ZEN_MODE_IMPORTANT_ONLY = 1;
    public static final int ZEN_MODE_NO_INTERRUPTIONS = 2;
    public static final int ZEN_MODE_ALARMS_ONLY = 3;

    /**
     * The address is returned only when the Bluetooth permission is granted. From Android M it
     * reads the secure setting bluetooth_address; earlier it asks the default adapter and returns
     * an empty string if the device has none. A missing permission or a null setting value leads
     * to BluetoothMacGetException instead of a null return.
     */
    @SuppressLint("HardwareIds")
    public static String getBluetoothMac(Context context) throws BluetoothMacGetException {
        String result = null;
        if (context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
            } else {
                BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
                if (bta != null) {
                    result = bta.getAddress();
                } else result = "";
            }
        }
        if (result != null) return result;
        throw new BluetoothMacGetException();
    }


    /**
     * Below Jelly Bean MR1 the setting is not read and mode stays 0, so the result is OFF. A
     * missing setting, or an unrecognised number such as 4, yields NOT_FOUND.
     */
    public static ZenMode getZenMode(Context context) {
        int mode = ZEN_MODE_OFF;
        try {
            if (Build.VERSION.SDK_INT >= JELLY_BEAN_MR1) {
                mode = Settings.Global.getInt(context.getContentResolver(), ZEN_MODE_KEY);
            }

            switch (mode) {
                case ZEN_MODE_ALARMS_ONLY:
                    return ZenMode.ON_ALARMS_ONLY;
                case ZEN_MODE_NO_INTERRUPTIONS:
                    return ZenMode.ON_NO_INTERRUPTIONS;
                case ZEN_MODE_IMPORTANT_ONLY:
                    return ZenMode.ON_IMPORTANT_INTERRUPTIONS_ONLY;
                case ZEN_MODE_OFF:
                    return ZenMode.OFF;
                default:
                    return ZenMode.NOT_FOUND;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return ZenMode.NOT_FOUND;
        }
    }

    public static boolean isMasterSyncEnabled() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    /**
     * Finds activities that handle an intent with the given action, using no match flags. It logs
     * each match at debug level and returns the list unchanged.
     */
    public static List<ResolveInfo> queryResolvedActivities(Context context, String intentName) {
        Intent intent = new Intent(intentName);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo l : activities) {
            TaskLog.debugTagged("AndroidSettings getResolvedPackageName", l.toString());
        }
        return activities;
    }

    public static boolean hasCameraFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }


    /**
     * A missing global setting counts as off. Before Jelly Bean MR1 the same key is read from the
     * system table with a default of 0. Any nonzero value means airplane mode is on.
     */
    public static boolean isAirplaneModeOn(Context context) {
        if (Build.VERSION.SDK_INT >= JELLY_BEAN_MR1) {
            try {
                int i = Settings.Global.getInt(
                        context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON
                );
                return i != 0;
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
        }

        int i = Settings.System.getInt(
                context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON,
                0
        );
        return i != 0;
    }


    /**
     * A device without a Bluetooth adapter reports false.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.isEnabled();
        }
        return false;
    }

    /**
     * Before Android M there is no battery optimisation to opt out of, so true is returned.
     */
    public static boolean isBatteryOptimizationIgnored(Context context) {
        PowerManager powerManager = (PowerManager) context
                .getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        return true;
    }


    /**
     * False when the device has no NFC adapter.
     */
    public static boolean isNfcEnabled(Context context) {
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = manager.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isPowerSaveMode2(Context context) {
        PowerManager powerManager = (PowerManager) context
                .getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        return powerManager.isPowerSaveMode();
    }


    /**
     * @param context needed to get the contentResolver
     * @return true if enabled else false
     */
    public static boolean canInstallUnknownApps(Context context) {
        // From Android O the per-app install permission decides. On earlier releases the secure
        // setting install_non_market_apps must equal exactly 1, and a SecurityException while
        // reading it gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }

        int value = 0;
        try {
            value = Settings.Secure.getInt(
                    context.getContentResolver(),
                    "install_non_market_apps",
                    0
            );
        } catch (SecurityException e) {
            return false;
        }
        return value == 1;
    }


    /**
     * Result of getZenMode; NOT_FOUND covers both a missing setting and an unknown value.
     */
    public enum ZenMode {
        NOT_FOUND, OFF, ON_IMPORTANT_INTERRUPTIONS_ONLY, ON_NO_INTERRUPTIONS, ON_ALARMS_ONLY
    }


}
