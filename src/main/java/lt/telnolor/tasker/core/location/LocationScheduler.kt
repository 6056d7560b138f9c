/*
 * Registers or cancels fused location updates that are delivered to LocationSaveIntentService's
 * PendingIntent. startTracking asks for slow balanced-power updates and startTrackingIfAllowed
 * asks for a short high-accuracy burst. Both do nothing without location permission or outside the
 * configured tracking window. stopTracking removes updates for the same PendingIntent without any
 * checks.
 */
package lt.telnolor.tasker.core.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.logging.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.services.LocationSaveIntentService
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi
import org.threeten.bp.LocalTime

class LocationScheduler
@javax.inject.Inject constructor(
    private val context: Context,
    private val logger: Logger,
    private val userSettings: FilterSettingsApi,
) {

    private val fusedClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private val zone = DateTimeFormats.timeFormatter()

    // Burst request: high-accuracy fixes every 5 s, ending after 10 updates, delivered in batches
    // of up to 15 s.
    private val oneShotRequest: LocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 5 * 1000
        numUpdates = 10
        maxWaitTime = 15 * 1000
    }

    // Background request: fixes every 15 min, accepting them as often as every 5 min, batched over
    // up to 15 min.
    private val balancedRequest: LocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        interval = 15 * 60 * 1000
        fastestInterval = 5 * 60 * 1000
        maxWaitTime = 15 * 60 * 1000
    }

    private fun isTrackingAllowed(): Boolean {
        if (!userSettings.isDefaultLocationTime()) return false
        if (!isWithinWorkingHours()) return false
        return true
    }

    private fun isWithinWorkingHours(): Boolean {
        val workStartTime = LocalTime.parse(userSettings.getLocationStartTime(), zone)
        val workEndTime = LocalTime.parse(userSettings.getLocationEndTime(), zone)
        val now = LocalTime.now()
        // Both bounds are exclusive and the window cannot cross midnight: with 08:00–17:00, 12:00
        // passes and exactly 08:00 fails, while 22:00–06:00 never passes. A setting that does not
        // match the formatter makes parse throw.
        return workStartTime < now && workEndTime > now
    }

    fun startTracking() {
        // Skips when the permission is missing or tracking is not allowed
        if (!isGrantedPermission() || !isTrackingAllowed()) {
            return
        }
        // Both start methods use the same PendingIntent, so each replaces the other's request and
        // stopTracking cancels whichever one is active.
        fusedClient.requestLocationUpdates(balancedRequest, LocationSaveIntentService.getPendingIntent(context))
    }

    fun stopTracking() {
        fusedClient.removeLocationUpdates(LocationSaveIntentService.getPendingIntent(context))
    }

    fun startTrackingIfAllowed() {
        if (!isGrantedPermission() || !isTrackingAllowed()) {
            return
        }
        fusedClient.requestLocationUpdates(oneShotRequest, LocationSaveIntentService.getPendingIntent(context))
    }

    private fun isGrantedPermission(): Boolean {
        // Returns false only when both fine and coarse permission are denied.
        if (ContextCompat
                .checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat
                .checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return false;
        }
        return true
    }
}
