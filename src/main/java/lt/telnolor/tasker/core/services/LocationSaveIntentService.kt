/*
 * Receives batches of location fixes through the PendingIntent built by getPendingIntent and
 * passes them to the injected LocationSaver. Dependencies are injected each time an intent is
 * handled, before anything else runs. An intent that is null or carries no location result is
 * ignored; the missing result is logged when there is an intent.
 */
package lt.telnolor.tasker.core.services

import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import javax.inject.Inject
import com.google.android.gms.location.LocationResult
import lt.telnolor.tasker.core.di.AppComponentFactory
import lt.telnolor.tasker.core.location.LocationSaver
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

class LocationSaveIntentService : IntentService(TAG){

    @Inject
    lateinit var locationSaveUseCase: LocationSaver

    @Inject
    lateinit var logger: DelegatingLogger

    protected override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // Injection has to come before the logger call, because reading an unset lateinit property
        // throws.
        AppComponentFactory.getComponent(this).inject(this)
        // Read only for the debug log; it can be null when the intent holds no result.
        val result = LocationResult.extractResult(intent)
        logger.debug(TAG,"results: $result")

        if (!LocationResult.hasResult(intent)) {
            logger.debug(TAG,"no location results")
            return
        }
        val locations: List<Location> = LocationResult.extractResult(intent).locations
        locationSaveUseCase.saveLocations(locations)

    }

    companion object {

        val REQUEST_CODE = 5

        val TAG: String by lazy {
            LocationSaveIntentService::class.java.simpleName
        }

        /**
         * A fixed request code with FLAG_UPDATE_CURRENT makes repeated calls return the same
         * PendingIntent, with its extras updated, rather than creating a new one.
         */
        fun getPendingIntent(context: Context): PendingIntent {
            return PendingIntent.getService(
                context,
                REQUEST_CODE,
                Intent(context, LocationSaveIntentService::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
