/*
 * Collects a snapshot of device state (screen size, storage and memory usage, network type,
 * battery, location settings, locale and a registration id) into fields, and exposes it through
 * getters and the static toMap. The constructor injects logger and registrationIdProvider through
 * the app component before calling refresh, because refresh reads both. Calling refresh again
 * later overwrites the cached fields. Build constants and AndroidSettings-backed getters such as
 * isNfcOn are read live on each call instead of being cached. toMap turns the values into strings,
 * formatting byte counts with formatBytes and percentages as "N %".
 */
package lt.telnolor.tasker.core.diagnostics;

import static lt.telnolor.tasker.core.utils.Preconditions.checkNotNull;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import lt.telnolor.tasker.core.android.AndroidSettings;
import lt.telnolor.tasker.core.android.LocationSettings;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import app.logging.Logger;

public class DeviceInfo {
  private static final String TAG = "g";

  /**
   * Kept for each refresh and for the getters that read settings live; the constructor rejects
   * null.
   */
  private Context context;
  /**
   * Last active network found by readNetworkInfo; null when there is none, which toMap renders as
   * "null".
   */
  private NetworkInfo activeNetwork;
  private boolean usbCharging;
  /**
   * A percentage from 0 to 100 computed as level/scale*100; it keeps its previous value (0 at
   * first) when the battery intent lacks level or scale.
   */
  private float batteryLevel;
  private String registrationId;
  private boolean charging;
  private boolean acCharging;
  private String locationProviders;
  private boolean wifiConnected;
  private boolean mobileConnected;
  /**
   * Storage sizes are in bytes. Total and available are -1 when StatFs could not be built for the
   * path, and the percent fields are whole numbers truncated by long division.
   */
  private long internalUsed;
  private long internalTotal;
  private long internalAvailable;
  private long internalPercent;
  private long externalUsed;
  private long externalTotal;
  private long externalAvailable;
  private long externalPercent;
  private String locale;
  /**
   * Boxed pixel sizes, set by readDisplayMetrics on every refresh.
   */
  private Integer displayWidth;
  private Integer displayHeight;
  private String networkType;
  private boolean locationEnabled;
  private boolean locationProviderEnabled;
  private String locationAccuracy;
  /**
   * Filled from ActivityManager.MemoryInfo only on API 16 and above; otherwise all four stay 0.
   */
  private long memoryTotal;
  private long memoryAvailable;
  private long memoryUsed;
  private long memoryPercent;

  @Inject
  Logger logger;
  @Inject
  AppSettings registrationIdProvider;

  public DeviceInfo(Context context) {
    // Set before refresh as the initial value; refresh sets it again when there is no active
    // network.
    networkType = "NO NETWORK CONNECTION";
    checkNotNull(context, "context is null");
    this.context = context;
    // Injection must come before refresh, because refresh passes logger to LocationSettings and
    // asks registrationIdProvider for the id.
    AppComponentFactory.getComponent(context).inject(this);
    refresh();
  }

  @Nullable
  private static StatFs createStatFs(String pathname) {
    try {
      return new StatFs(pathname);
    } catch (Exception e) {
      CrashReporter.logMessage(Log.ERROR, TAG, e.toString());
      return null;
    }
  }

  /**
   * Builds one line from the default zone's short standard-time name and its id, e.g. "TimeZone
   * UTC Timezon id :: UTC" for UTC.
   */
  private static String getTimeZoneInfo() {
    TimeZone tz = TimeZone.getDefault();
    StringBuilder sb = new StringBuilder();
    sb.append("TimeZone   ");
    sb.append(tz.getDisplayName(false, TimeZone.SHORT));
    sb.append(" Timezon id :: ");
    sb.append(tz.getID());

    return sb.toString();
  }

  /**
   * Static, so it works on any instance passed in. Cached fields reflect that instance's last
   * refresh, while Build and AndroidSettings values are read at the moment of the call.
   */
  public static Map<String, String> toMap(DeviceInfo info) {

    HashMap<String, String> map = new HashMap<>();

    map.put("Bootloader", info.getBootloader());
    map.put("cpu_abi", info.getCpuAbi());
    map.put("device", info.getDevice());
    map.put("display", info.getDisplay());
    map.put("hardware", info.getHardware());
    map.put("manufacturer", info.getManufacturer());
    map.put("model", info.getModel());
    map.put("android_version", info.getAndroidVersion());

    // Percent values print as e.g. "75 %"; the doubled % in the pattern is a literal percent sign.
    map.put("disk_internal_percent", String.format("%s %%", info.getInternalPercent()));
    // Byte values go through formatBytes, so a -1 from a failed StatFs shows as "-1 B".
    map.put("disk_internal_usage", formatBytes(info.getInternalUsed()));
    map.put("disk_internal_all", formatBytes(info.getInternalTotal()));
    map.put("disk_internal_available", formatBytes(info.getInternalAvailable()));

    map.put("disk_external_percent", String.format("%s %%", info.getExternalPercent()));
    map.put("disk_external_usage", formatBytes(info.getExternalUsed()));
    map.put("disk_external_all", formatBytes(info.getExternalTotal()));
    map.put("disk_external_available", formatBytes(info.getExternalAvailable()));

    map.put("memory_percent", String.format("%s %%", info.getMemoryPercent()));
    map.put("memory_all", formatBytes(info.getMemoryTotal()));
    map.put("memory_usage", formatBytes(info.getMemoryUsed()));
    map.put("memory_available", formatBytes(info.getMemoryAvailable()));

    map.put("battery_level", String.valueOf(info.getBatteryLevel()));
    map.put("locale", info.getLocale());
    map.put("display_width", String.valueOf(info.getDisplayWidth()));
    map.put("display_height", String.valueOf(info.getDisplayHeight()));
    map.put("mobile_connection", String.valueOf(info.isMobileConnected()));
    map.put("wifi_connection", String.valueOf(info.isWifiConnected()));
    map.put("location_enabled", String.valueOf(info.isLocationEnabled()));
    map.put("network_type", String.valueOf(info.getNetworkType()));
    map.put("bluetooth", String.valueOf(info.isBluetoothOn()));
    map.put("ac_charge", String.valueOf(info.isAcCharging()));
    map.put("usb_charge", String.valueOf(info.isUsbCharging()));
    map.put("is_charging", String.valueOf(info.isCharging()));
    map.put("unknown_sources", String.valueOf(info.isUnknownSourcesEnabled()));
    map.put("do_not_disturb", String.valueOf(info.isDoNotDisturb()));
    map.put("nfc_on", String.valueOf(info.isNfcOn()));
    map.put("airplane_mode_on", String.valueOf(info.isAirplaneModeOn()));
    // String.valueOf gives "null" when there is no active network; otherwise it gives
    // NetworkInfo's own text.
    map.put("network_info", String.valueOf(info.getNetworkInfo()));
    map.put("google_play_services", info.getGooglePlayServicesVersion());
    map.put("location_provider_enabled", String.valueOf(info.isLocationProviderEnabled()));
    map.put("location_accuracy", info.getLocationAccuracy());
    map.put("location_providers", info.getLocationProviders());
    map.put("registration_id", info.getRegistrationId());
    map.put("time_zone", getTimeZoneInfo());
    map.put("is_ignoring_battery_optimizations", info.isIgnoringBatteryOptimizations());

    return map;
  }

  /**
   * Takes the integer part of the log base 1024 as the exponent and prints the scaled value with
   * one decimal and the matching prefix; 1536 gives exp 1, "K" and "1.5 KB". Values under 1024,
   * including negatives, print as raw bytes. Even Long.MAX_VALUE only reaches exp 6, so the
   * six-letter prefix string covers every input. String.format uses the default locale, so the
   * decimal mark may be a comma.
   */
  public static String formatBytes(long bytes) {
    if (bytes < 1024) return bytes + " B";
    int exp = (int) (Math.log(bytes) / Math.log(1024));
    String pre = ("KMGTPE").charAt(exp - 1) +"";
    return String.format("%.1f %sB", bytes / Math.pow(1024, exp), pre);
  }

  public long getMemoryUsed() {
    return memoryUsed;
  }

  public String getModel() {
    return Build.MODEL;
  }

  public boolean isNfcOn() {
    return AndroidSettings.isNfcEnabled(context);
  }

  public NetworkInfo getNetworkInfo() {
    return activeNetwork;
  }

  public String getNetworkType() { return networkType; }

  public String getRegistrationId() {
    return registrationId;
  }

  public String getAndroidVersion() {
    return Build.VERSION.RELEASE;
  }

  public boolean isUnknownSourcesEnabled() {
    return AndroidSettings.canInstallUnknownApps(context);
  }

  private String getGooglePlayServicesVersion() {

    try {
      // Reads the versionCode of the Google Play services package; a missing package is caught
      // below and reported as "NOT FOUND".
      PackageInfo pInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
      int version = pInfo.versionCode;
      logger.debug(TAG, "google play services version " + version);
      return String.valueOf(version);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return "NOT FOUND";
  }

  private String isIgnoringBatteryOptimizations() {

    return String.valueOf(AndroidSettings.isBatteryOptimizationIgnored(context));
  }

  private void readBatteryStatus(Context context) {
    // Passing a null receiver returns the current sticky battery broadcast without registering
    // anything; a null result leaves all battery fields as they were.
    Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    if (batteryIntent != null) {

      int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
      int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
      // Returning here on a missing level or scale means the charging flags also keep their
      // previous values.
      if (level == -1 || scale == -1) return;
      // Example: level 3 with scale 5 gives 60.0.
      this.batteryLevel = ((float) level / (float) scale) * 100.0f;

      int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
      // Both CHARGING and FULL statuses count as charging.
      this.charging = status == BatteryManager.BATTERY_STATUS_CHARGING
          || status == BatteryManager.BATTERY_STATUS_FULL;

      // How are we charging?
      int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
      // Any other plug value, such as wireless or unplugged, leaves both flags false.
      this.usbCharging = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
      this.acCharging = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
    }
  }

  private void readDisplayMetrics(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();
    // Above API 16, real metrics give the full screen size. Older versions use getMetrics and then
    // overwrite it with getRawWidth and getRawHeight, looked up by reflection.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
      // includes window decorations (statusbar bar/menu bar)
      WindowManager wm =
          (WindowManager) context
              .getSystemService(Context.WINDOW_SERVICE);
      wm.getDefaultDisplay().getRealMetrics(metrics);
    } else {
      WindowManager wm =
          (WindowManager) context
              .getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      display.getMetrics(metrics);
      try {
        Method mGetRawH = Display.class.getMethod("getRawHeight");
        Method mGetRawW = Display.class.getMethod("getRawWidth");

        // On a reflection failure, the fields not yet overwritten keep their getMetrics values.
        metrics.widthPixels = (Integer) mGetRawW.invoke(display);
        metrics.heightPixels = (Integer) mGetRawH.invoke(display);
      } catch (IllegalArgumentException
          | IllegalAccessException
          | NoSuchMethodException
          | InvocationTargetException e) {
        e.printStackTrace();
      }
    }

    // Always takes the width and height from metrics, which both branches fill.
    this.displayHeight = metrics.heightPixels;
    this.displayWidth = metrics.widthPixels;
  }

  private void readExternalStorage() {

    // Uses the primary external storage directory; used and percent are derived from its StatFs
    // totals.
    String path = Environment.getExternalStorageDirectory().getPath();

    final long total = getTotalBytes(path);
    final long available = getAvailableBytes(path);

    this.externalUsed = total - available;
    this.externalTotal = total;
    this.externalAvailable = available;
    // Integer percent by long division: 48,000,000,000 used of 64,000,000,000 gives 75.
    this.externalPercent = this.externalUsed * 100 / total;
  }

  private void readInternalStorage() {

    // Measures the file system that holds Environment.getRootDirectory().
    String path = Environment.getRootDirectory().getAbsolutePath();

    final long total = getTotalBytes(path);
    final long available = getAvailableBytes(path);

    this.internalUsed = total - available;
    this.internalTotal = total;
    this.internalAvailable = available;
    this.internalPercent = this.internalUsed * 100 / total;
  }

  private void readNetworkInfo() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when no default network is active, which the null check
    // below handles.
    this.activeNetwork = connectivityManager.getActiveNetworkInfo();
    // The two connected flags are cleared on every refresh; networkType is reset when there is
    // no active network.
    this.mobileConnected = false;
    this.wifiConnected = false;
    if (activeNetwork == null) {
      this.networkType = "NO NETWORK CONNECTION";
      return;
    }

    switch (activeNetwork.getType()){
      case ConnectivityManager.TYPE_MOBILE:
        this.networkType = "MOBILE";
        // Only MOBILE and WIFI set the connected flags; other types leave them cleared.
        this.mobileConnected = this.activeNetwork.isConnected();
        break;

      case ConnectivityManager.TYPE_MOBILE_DUN:
        this.networkType = "MOBILE_DUN";
        break;

      case ConnectivityManager.TYPE_MOBILE_HIPRI:
        this.networkType = "MOBILE_HIPRI";
        break;

      case ConnectivityManager.TYPE_MOBILE_MMS:
        this.networkType = "MOBILE_MMS";
        break;

      case ConnectivityManager.TYPE_MOBILE_SUPL:
        this.networkType = "MOBILE_SUPL";
        break;

      case ConnectivityManager.TYPE_WIFI:
        this.networkType = "WIFI";
        this.wifiConnected = this.activeNetwork.isConnected();
        break;

      case ConnectivityManager.TYPE_WIMAX:
        this.networkType = "WIMAX";
        break;

      case ConnectivityManager.TYPE_BLUETOOTH:
        this.networkType = "BLUETOOTH";
        break;

      case ConnectivityManager.TYPE_VPN:
        this.networkType = "VPN";
        break;

      case ConnectivityManager.TYPE_DUMMY:
        this.networkType = "DUMMY";
        break;

      case ConnectivityManager.TYPE_ETHERNET:
        this.networkType = "ETHERNET";
        break;

      // Network types not listed above fall back to the platform's type name.
      default:
        this.networkType = String.valueOf(activeNetwork.getTypeName());
    }

  }

  private long getAvailableBytes(String path) {
    StatFs stat = createStatFs(path);
    if (stat == null) return -1;
    // API 18+ uses the long getters. Older versions multiply ints, casting to long first, so e.g.
    // 2,000,000 blocks of 4096 bytes (8,192,000,000) does not overflow int.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    else return (long) stat.getAvailableBlocks() * stat.getBlockSize();
  }

  private long getTotalBytes(String path) {
    StatFs stat = createStatFs(path);
    if (stat == null) return -1;
    // Uses the same API split and -1 failure result as getAvailableBytes, but with the total block
    // count.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) return stat.getBlockCountLong() * stat.getBlockSizeLong();
    else return (long) stat.getBlockCount() * stat.getBlockSize();
  }

  private void readMemoryInfo(Context context) {
    // totalMem exists only from API 16, so older devices keep zeros in all four memory fields.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      activityManager.getMemoryInfo(memInfo);

      this.memoryTotal = memInfo.totalMem;
      this.memoryAvailable = memInfo.availMem;
      this.memoryUsed = this.memoryTotal - this.memoryAvailable;
      // Example: 4,000,000,000 total and 1,000,000,000 available give 3,000,000,000 used and 75
      // percent.
      this.memoryPercent = this.memoryUsed * 100 / this.memoryTotal;
    }
  }

  public String getBootloader() {
    return Build.BOOTLOADER;
  }

  /**
   * Each reader writes its own set of fields, so their order does not change the result, but an
   * exception in one skips the reads after it. Location, locale and registration id are captured
   * here too, so their getters return this snapshot until the next call.
   */
  public void refresh() {

    readDisplayMetrics(context);
    readExternalStorage();
    readInternalStorage();
    readMemoryInfo(context);
    readNetworkInfo();
    readBatteryStatus(context);

    this.locationEnabled = LocationSettings.isLocationModeOn(context);
    this.locationAccuracy = LocationSettings.getLocationMode(context);
    this.locationProviderEnabled = LocationSettings.isLocationAvailable(logger, context);
    this.locationProviders = LocationSettings.getEnabledProviders(context);
    this.locale = AndroidSettings.getLocale(context);

    this.registrationId = registrationIdProvider.getRegistrationId();
  }

  /**
   * Joins the supported ABIs with ", ", e.g. "arm64-v8a, armeabi-v7a". Before API 21 it uses the
   * primary and secondary ABI constants instead of SUPPORTED_ABIS.
   */
  public String getCpuAbi() {
    StringBuilder supportedCPU_ABIs = new StringBuilder();
    boolean isFirst = true;
    String[] array;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      array = new String[]{ Build.CPU_ABI, Build.CPU_ABI2 };
    } else {
      array = Build.SUPPORTED_ABIS;
    }
    for (String abi : array) {
      if (!isFirst) supportedCPU_ABIs.append(", ");
      isFirst = false;
      supportedCPU_ABIs.append(abi);
    }
    return supportedCPU_ABIs.toString();
  }

  public String getDevice() {
    return Build.DEVICE;
  }

  public long getExternalTotal() {
    return externalTotal;
  }

  public long getExternalAvailable() {
    return externalAvailable;
  }

  public long getExternalPercent() {
    return externalPercent;
  }

  public long getExternalUsed() {
    return externalUsed;
  }

  public long getInternalTotal() {
    return internalTotal;
  }

  public long getInternalAvailable() {
    return internalAvailable;
  }

  public long getInternalPercent() {
    return internalPercent;
  }

  public long getInternalUsed() {
    return internalUsed;
  }

  public String getDisplay() {
    return Build.DISPLAY;
  }

  public boolean isAirplaneModeOn() {
    return AndroidSettings.isAirplaneModeOn(context);
  }

  public boolean isBluetoothOn() {
    return AndroidSettings.isBluetoothEnabled();
  }

  public Integer getDisplayHeight() {
    return displayHeight;
  }

  public Integer getDisplayWidth() {
    return displayWidth;
  }

  /**
   * Returns the ZenMode as text; String.valueOf yields "null" if getZenMode returns null.
   */
  public String isDoNotDisturb() {
    AndroidSettings.ZenMode zenMode = AndroidSettings.getZenMode(context);
    return String.valueOf(zenMode);
  }

  public String getHardware() {
    return Build.HARDWARE;
  }

  public String getLocale() {
    return locale;
  }

  public String getLocationAccuracy() {
    return locationAccuracy;
  }

  public boolean isLocationProviderEnabled() {
    return locationProviderEnabled;
  }

  public String getLocationProviders() {
    return locationProviders;
  }

  public String getManufacturer() {
    return Build.MANUFACTURER;
  }

  public long getMemoryTotal() {
    return memoryTotal;
  }

  public long getMemoryAvailable() {
    return memoryAvailable;
  }

  public long getMemoryPercent() {
    return memoryPercent;
  }

  public boolean isAcCharging() {
    return acCharging;
  }

  public boolean isCharging() {
    return charging;
  }

  public boolean isLocationEnabled() {
    return locationEnabled;
  }

  public boolean isMobileConnected() {
    return mobileConnected;
  }

  public boolean isUsbCharging() {
    return usbCharging;
  }

  public boolean isWifiConnected() {
    return wifiConnected;
  }

  public float getBatteryLevel() {
    return batteryLevel;
  }
}
