package lt.telnolor.tasker.core.database.routes

/**
 * Start and destination pair for a route.
 */
data class GmapsRoutes (
    val myLocation: RouteLocationEntity,
    val targetLocation: RouteLocationEntity
)
