/*
 * Fetches routes for an ordered set of waypoints on a background thread and hands them to the
 * loader framework. The constructors collect the waypoints, and loadInBackground sends them with
 * optional request parameters to the directions client. deliverResult then rewrites each
 * waypoint's coordinates and caption from the returned legs and attaches the waypoint list to
 * every route. onStartLoading reuses a cached result but forces a new load when content changed,
 * nothing is cached, or the tracked configuration changed.
 */
package lt.telnolor.tasker.core.models.route;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.google.api.DirectionsService;
import lt.telnolor.tasker.core.google.models.RouteResponseWrapper;
import lt.telnolor.tasker.core.models.core.RouteModel;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;

/**
 * A custom Loader that loads routes between the given locations.
 */
@Deprecated
public class RouteLoader extends AsyncTaskLoader<List<ExtendedRouteModel>> {

    /**
     * Log tag class
     */
    public static final String TAG = RouteLoader.class.getSimpleName();

    @Inject
    EventLogger config;

    @Inject
    Logger logger;

    /**
     * Tracker for configuration changes
     */
    private final ConfigTracker configTracker = new ConfigTracker();

    /**
     * Google map directions service client
     */
    private DirectionsService client;

    /**
     * Parameters for route fetch
     */
    private Map<String,Object> requestParams;

    /**
     * Last delivered result. Null means nothing is cached, which makes onStartLoading force a
     * load.
     */
    private List<ExtendedRouteModel> routes;

    private ArrayList<RouteLocationEntity> locations = new ArrayList<>();

    public RouteLoader(Context context, @NonNull RouteLocationEntity start, @NonNull RouteLocationEntity end) {
        super(context);
        // Injection must run before the client is created, since DirectionsService receives the
        // injected logger and config.
        AppComponentFactory.getComponent(context).injectRouteLoader(this);
        // Start and end are checked only after injection, and requestParams stays null on this
        // path.
        Preconditions.checkNotNull(start, "startLocationEntity is null");
        Preconditions.checkNotNull(end, "endLocationEntity is null");
        locations.add(start);
        locations.add(end);
        client = new DirectionsService(logger, config);
    }

    public RouteLoader(Context context, ArrayList<RouteLocationEntity> locations, Map<String,Object> params) {
        super(context);
        AppComponentFactory.getComponent(context).injectRouteLoader(this);
        // Locations flagged isError are dropped, so the waypoint count, and with it the leg
        // indexing in deliverResult, covers only the remaining entries.
        for(RouteLocationEntity location : locations) {
            if (!location.isError)
                this.locations.add(location);
        }

        requestParams = params;
        client = new DirectionsService(logger, config);
    }

    private void logLocations() {
        for(RouteLocationEntity location : locations) {
            logger.error(TAG, location.toString());
        }
    }

    /**
     * Joins two address parts with a comma. ("A","B") gives "A, B", (null,"B") gives "B", and
     * ("A",null) gives "A, " with the separator kept.
     */
    public static String joinAddress(String dest1, String dest2) {

        StringBuilder stringBuilder = new StringBuilder();

        if (!Strings.isNullOrEmpty(dest1)) {
            stringBuilder.append(dest1);
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.append(", ");
        }

        if (!Strings.isNullOrEmpty(dest2)) {
            stringBuilder.append(dest2);
        }

        return stringBuilder.toString();
    }

    /**
     * Fills the locations from the legs of each delivered route and delivers the routes.
     */
    @Override
    public void deliverResult(List<ExtendedRouteModel> newRoutes) {
        if (isReset() && newRoutes != null) {
            releaseRoutes(newRoutes);
        }

        routes = newRoutes;

        if (newRoutes != null) {
            for (ExtendedRouteModel routeModel : newRoutes) {
                // Each waypoint except the last takes the start of the leg with its own index, and
                // the last takes the end of the previous leg. With three waypoints and two legs,
                // waypoint 0 uses the start of leg 0, waypoint 1 the start of leg 1, and waypoint
                // 2 the end of leg 1.
                for (int i = 0; i < locations.size(); ++i) {
                    if (i == locations.size() - 1) {
                        locations.get(i).longitude = String.valueOf(routeModel.getLegs()[i - 1].getEndLocation().getLng());
                        locations.get(i).latitude = String.valueOf(routeModel.getLegs()[i - 1].getEndLocation().getLat());
                        locations.get(i).caption = String.valueOf(routeModel.getLegs()[i - 1].getEndAddress());
                    } else {
                        locations.get(i).longitude = String.valueOf(routeModel.getLegs()[i].getStartLocation().getLng());
                        locations.get(i).latitude = String.valueOf(routeModel.getLegs()[i].getStartLocation().getLat());
                        locations.get(i).caption = String.valueOf(routeModel.getLegs()[i].getStartAddress());
                    }
                }
                // Every route receives the same list instance, so after the loop all routes hold
                // the values written from the last route in newRoutes.
                routeModel.setLocations(locations);
            }
        }

        // The result is kept in routes even when the loader is not started, so a later
        // onStartLoading can deliver it at once.
        if (isStarted()) {
            super.deliverResult(newRoutes);
        }

        if (newRoutes != null) {
            releaseRoutes(newRoutes);
        }
    }

    /**
     * This is where the bulk of our work is done.  This function is
     * called in a background thread and should generate a new set of
     * data to be published by the loader.
     */
    @Override
    public List<ExtendedRouteModel> loadInBackground() {

        // The result is an empty list, never null, when the call throws IOException or returns no
        // routes. An empty list counts as cached, so onStartLoading will not reload it unless
        // content or configuration changed.
        List<ExtendedRouteModel> routes = new ArrayList<>();

        try {
            RouteResponseWrapper result = client.getRoute(requestParams, locations);
            if (result != null && result.getRoutes() != null) {
                routes.addAll(result.getRoutes());
            }
        } catch (IOException e) {
            logger.errorWithThrowable(TAG, "error", e);
        }

        return routes;
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(List<ExtendedRouteModel> routes) {
        super.onCanceled(routes);

        // At this point we can release the resources associated with 'routes'
        // if needed.
        releaseRoutes(routes);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the resources associated with 'routes'
        // if needed.
        if (routes != null) {
            releaseRoutes(routes);
            // Clearing the cache makes the next onStartLoading force a fresh load.
            routes = null;
        }
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected void onStartLoading() {
        if (routes != null) {
            // If we currently have a result available, deliver it
            // immediately.
            deliverResult(routes);
        }

        // The tracker is queried on every start, so its stored configuration stays current even
        // when a cached result is delivered.
        boolean configChange = configTracker.hasConfigChanged(getContext().getResources());

        if (takeContentChanged() || routes == null || configChange) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Helper method to take care of releasing resources associated
     * with an actively loaded data set.
     */
    protected void releaseRoutes(List<ExtendedRouteModel> apps) {
        // For a simple List<> there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }

    /**
     * Helper class to look for configuration changes
     * so that the loader can be updated.
     */
    public class ConfigTracker {
        /**
         * Starts as an empty configuration with densityDpi at 0, so the first check normally
         * reports a change.
         */
        final Configuration lastConfig = new Configuration();
        int densityDpi;

        public ConfigTracker() {}

        public boolean hasConfigChanged(Resources res) {
            // updateFrom copies the new values into lastConfig and returns a bitmask of the fields
            // that differed. Only locale, UI mode, screen layout or a density difference count as
            // a change.
            final int configChanges = lastConfig.updateFrom(res.getConfiguration());
            boolean scaleChanged = densityDpi != res.getDisplayMetrics().densityDpi;
            if (!scaleChanged && ((configChanges&(ActivityInfo.CONFIG_LOCALE |
                    ActivityInfo.CONFIG_UI_MODE | ActivityInfo.CONFIG_SCREEN_LAYOUT)) == 0)) {
                return false;
            }
            // Density is stored only when a change is reported, since otherwise it already
            // matched.
            densityDpi = res.getDisplayMetrics().densityDpi;
            return true;
        }
    }
}
