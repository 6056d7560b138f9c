/*
 * Contract for fetching routes through an ordered list of locations, given request parameters, as
 * an Observable.
 */
package lt.telnolor.tasker.core.models.route

import io.reactivex.Observable
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity

interface RouteLegsProvider {

    fun fetchRouteLegs(
        locationEntities: List<RouteLocationEntity>,
        parameters: Map<String, Any>
    ): Observable<List<ExtendedRouteModel>>
}
