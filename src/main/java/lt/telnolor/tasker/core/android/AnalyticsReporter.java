package lt.telnolor.tasker.core.android;

import lt.telnolor.tasker.core.database.routes.RouteEndpoints;

/**
 * Device checks and system screens the task list uses; the screens it opens are recorded as user
 * actions.
 */
public interface AnalyticsReporter {

    /**
     * Opens turn-by-turn directions between the two endpoints.
     */
    void openRoute(RouteEndpoints endpoints);

    /**
     * Both settings screens open as system screens and are logged as user actions.
     */
    void openLocationSettings();

    void openStorageSettings();

    /**
     * True when the user has not switched location off.
     */
    boolean isLocationEnabled();

    /**
     * True when the internal storage has room enough for the app's files.
     */
    boolean hasEnoughStorage();
}
