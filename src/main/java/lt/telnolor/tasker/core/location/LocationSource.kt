package lt.telnolor.tasker.core.location

import android.location.Location
import j.b.b0
import k.b.k0

/**
 * Streams single locations or batches of locations.
 */
interface LocationSource {

    fun getLocations(): b0<Location>
    fun getLocationBatches(): b0<k0<Location>>
}
