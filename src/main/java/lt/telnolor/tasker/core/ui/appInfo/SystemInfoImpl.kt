package lt.telnolor.tasker.core.ui.appInfo

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import lt.telnolor.tasker.core.android.AndroidSettings
import lt.telnolor.tasker.core.android.LocationSettings
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

/**
 * Reads the device states from the system services each time it is asked.
 */
class SystemInfoImpl(private val logger: DelegatingLogger, private val activity: Activity) : SystemInfo {

    private val tag = SystemInfoImpl::class.java.simpleName

    override fun isBluetoothAvailable(): Boolean {
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }

    /**
     * Push registration needs Google Play services on the device.
     */
    override fun isRegistrationValid(): Boolean {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
        logger.debug(tag, "play services: $result")
        return result == ConnectionResult.SUCCESS
    }

    override fun isNetworkAvailable(): Boolean {
        return hasTransport(null)
    }

    override fun isWifiAvailable(): Boolean {
        return hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    override fun isBatteryOptimizationIgnored(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(activity.packageName)
    }

    override fun isLocationEnabled(): Boolean {
        return LocationSettings.isLocationModeOn(activity)
    }

    override fun isUnknownSourcesAllowed(): Boolean {
        return AndroidSettings.canInstallUnknownApps(activity)
    }

    override fun isPowerSaveMode(): Boolean {
        return AndroidSettings.isPowerSaveMode2(activity)
    }

    @Suppress("DEPRECATION")
    private fun hasTransport(transport: Int?): Boolean {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return transport == null || capabilities.hasTransport(transport)
        }
        val info = manager.activeNetworkInfo ?: return false
        return info.isConnected && (transport == null || info.type == ConnectivityManager.TYPE_WIFI)
    }
}
