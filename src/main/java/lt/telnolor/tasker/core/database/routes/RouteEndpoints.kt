/*
 * Pairs the device's own location with the route's target location.
 */
package lt.telnolor.tasker.core.database.routes

data class RouteEndpoints(
    val myLocation: RouteLocationEntity,
    val targetLocation: RouteLocationEntity
)
