package lt.telnolor.tasker.core.database.routes

/**
 * The two ends of a route: where the device is now and where it should go. Directions are opened
 * from [myLocation] to [targetLocation]. Same shape as the unused [GmapsRoutes].
 */
data class RouteEndpoints(
        val myLocation: RouteLocationEntity,
        val targetLocation: RouteLocationEntity
)
