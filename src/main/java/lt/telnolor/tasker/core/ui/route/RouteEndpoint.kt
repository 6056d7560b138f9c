/*
 * Names the two ends of a route: its start and end.
 */
package lt.telnolor.tasker.core.ui.route

enum class RouteEndpoint {
    START,
    END;
}
