/*
 * Contract exposing one stream of locations and another of Optional-wrapped locations.
 */
package lt.telnolor.tasker.core.location

import android.location.Location
import io.reactivex.Observable
import java8.util.Optional

interface LocationSource {

    fun getLocations(): Observable<Location>
    fun getLocationBatches(): Observable<Optional<Location>>
}
