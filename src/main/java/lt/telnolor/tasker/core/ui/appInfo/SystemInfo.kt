package lt.telnolor.tasker.core.ui.appInfo

/**
 * Device states shown on the app info screen.
 */
interface SystemInfo {
    fun isBluetoothAvailable(): Boolean
    fun isRegistrationValid(): Boolean
    fun isNetworkAvailable(): Boolean
    fun isWifiAvailable(): Boolean
    fun isBatteryOptimizationIgnored(): Boolean
    fun isLocationEnabled(): Boolean
    fun isUnknownSourcesAllowed(): Boolean
    fun isPowerSaveMode(): Boolean
}
