package lt.telnolor.tasker.core.models.route

import j.b.b0
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity

/**
 * Source of route alternatives for an ordered list of stops.
 */
interface RouteLegsProvider {

    /**
     * Each emitted model carries its legs plus the given location entities.
     */
    fun fetchRouteLegs(
        locationEntities: List<RouteLocationEntity>,
        parameters: Map<String, Any>
    ): b0<List<ExtendedRouteModel>>
}
