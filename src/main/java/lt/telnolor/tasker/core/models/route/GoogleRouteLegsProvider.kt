/*
 * Implements RouteLegsProvider by asking DirectionsService for routes through the given locations,
 * then writing each leg's coordinates and address back into those locations. fetchRouteLegs chains
 * three steps in order: the request, extractRoutes (which turns a null route list into an empty
 * one) and attachLocations. The location entities are changed in place and shared, so every
 * returned route points at the same list, which holds the values written for the last route
 * processed.
 */
package lt.telnolor.tasker.core.models.route

import io.reactivex.Observable
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity
import lt.telnolor.tasker.core.google.api.DirectionsService
import lt.telnolor.tasker.core.google.models.RouteResponseWrapper
import lt.telnolor.tasker.core.utils.analytics.EventLogger
import app.logging.Logger

internal class GoogleRouteLegsProvider(
    val logger: Logger,
    val trackable: EventLogger,
    baseUrl: String
) : RouteLegsProvider {

    private val TAG: String by lazy {
        GoogleRouteLegsProvider::class.java.simpleName
    }
    private val routeClient = DirectionsService(logger, trackable, baseUrl)


    private fun extractRoutes(routeResponseWrapper: RouteResponseWrapper): List<ExtendedRouteModel> =
        routeResponseWrapper.routes?.toMutableList() ?: emptyList()

    // Fills every location after the first with the coordinates and address of its route leg.
    private fun attachLocations(
        locationEntities: List<RouteLocationEntity>,
        resultData: List<ExtendedRouteModel>
    ): List<ExtendedRouteModel> {
        resultData.forEach { r ->
            for (i in 1 until locationEntities.size) {
                // With three locations there are two legs: location 1 takes the start of leg 1,
                // location 2 takes the end of leg 1, and location 0 is left unchanged.
                if (i == locationEntities.size - 1) {
                    locationEntities[i].longitude = r.legs[i - 1].endLocation.lng.toString()
                    locationEntities[i].latitude = r.legs[i - 1].endLocation.lat.toString()
                    locationEntities[i].caption = r.legs[i - 1].endAddress.toString()
                } else {
                    locationEntities[i].longitude = r.legs[i].startLocation.lng.toString()
                    locationEntities[i].latitude = r.legs[i].startLocation.lat.toString()
                    locationEntities[i].caption = r.legs[i].startAddress.toString()
                }
            }
            r.locations = locationEntities
        }
        return resultData
    }


    override fun fetchRouteLegs(
        locationEntities: List<RouteLocationEntity>,
        parameters: Map<String, Any>
    ): Observable<List<ExtendedRouteModel>> {
        return routeClient.getRouteObservable(parameters, locationEntities)
            .map { extractRoutes(it) }
            .map { attachLocations(locationEntities, it) }
    }

}
