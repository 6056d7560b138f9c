/*
 * Requests fused location updates and passes the results to an optional Listener and to
 * LocationSaver. startUpdates registers a short high-accuracy callback request on the current
 * thread's looper, or on the main looper. Each result gives the listener the first fix, rounded,
 * and saves every fix. Lost availability and missing permission reach the Listener only if it was
 * set beforehand. A separate pair of methods registers and removes balanced updates on a
 * caller-supplied PendingIntent, apart from the callback.
 */
package lt.telnolor.tasker.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import app.logging.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import lt.telnolor.tasker.core.android.permission.PermissionHelper
import lt.telnolor.tasker.core.geo.GeoUtils

class LocationTracker(
    private val mContext: Context,
    private val logger: Logger,
    private val useCase: LocationSaver
) {
    private val tagName: String by lazy { LocationTracker::class.simpleName ?: "" }
    /**
     * One listener at a time: setListener replaces it, and null silences all notifications.
     */
    private var listener: Listener? = null
    private val fusedClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(mContext)
    /**
     * Callback from the latest startUpdates, kept so removeCallbackUpdates can cancel it; null
     * until then.
     */
    private var locationCallback: LocationCallback? = null


    private var balancedRequest: LocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        interval = 15 * 60 * 1000
        fastestInterval = 5 * 60 * 1000
        maxWaitTime = 15 * 60 * 1000
    }
    /**
     * Callback burst: fixes every 5 s (down to 1 s), at most 2 updates, expiring after 10 s,
     * batched over up to 8 s.
     */
    private val highAccuracyRequest: LocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 5 * 1000
        fastestInterval = 1000
        numUpdates = 2
        setExpirationDuration(10 * 1000L)
        maxWaitTime = 8 * 1000
    }

    private fun getTag(): String {
        return tagName
    }

    private fun notifyUnavailable() {
        listener?.onUnavailable()
    }

    fun requestIntentUpdates(pendingIntent: PendingIntent) {
        // With neither fine nor coarse permission it returns silently, whereas startUpdates
        // reports the same case to the listener.
        if (
            ContextCompat
                .checkSelfPermission(
                    mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat
                .checkSelfPermission(
                    mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedClient.requestLocationUpdates(balancedRequest, pendingIntent)
    }

    fun removeCallbackUpdates() {
        locationCallback?.let { fusedClient.removeLocationUpdates(it) }
    }

    fun notifyLocation(it: Location) {
        listener?.onLocation(it)
    }

    fun removeIntentUpdates(pendingIntent: PendingIntent) {
        fusedClient.removeLocationUpdates(pendingIntent)
    }

    @SuppressLint("MissingPermission")
    fun startUpdates() {
        if (!PermissionHelper.hasLocationPermission(mContext)) {
            listener?.onNoPermission()
            return
        }

        // Callbacks run on the caller's looper if it has one, otherwise on the main thread.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()

        locationCallback = object : LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                super.onLocationAvailability(locationAvailability)
                locationAvailability?.let {
                    logger.warn(getTag(), it.toString())
                    // Every availability change is logged, but the listener hears only about loss.
                    if (!it.isLocationAvailable) {
                        notifyUnavailable()
                    }
                }
            }

            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                locationResult?.let {
                    // The listener gets only the first fix, rounded here; the whole raw batch goes
                    // to LocationSaver, which rounds each fix itself.
                    val location = GeoUtils.roundLocation(it.locations[0])
                    notifyLocation(location)
                    useCase.saveLocations(it.locations)
                }
            }
        }
        fusedClient.requestLocationUpdates(highAccuracyRequest, locationCallback!!, looper)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onLocation(location: Location)
        fun onUnavailable()
        fun onNoPermission()
    }
}
