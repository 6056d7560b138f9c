/*
 * Builds Google Directions requests from an ordered list of route locations and sends them through
 * a GoogleApis client made by GoogleApiFactory. The first location becomes the origin, the last
 * the destination, and any in between become pipe-separated waypoints. Fixed flags and the key are
 * added next, and caller-supplied parameters go in last. getRoute runs the call on the calling
 * thread and returns the parsed body, while getRouteObservable returns an Observable for the same
 * request.
 */
package lt.telnolor.tasker.core.google.api;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.logging.Logger;

import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import lt.telnolor.tasker.core.google.models.RouteResponseWrapper;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;

public class DirectionsService {

    /**
     * Static defaults shared by every instance; parsing these literals gives alternatives true,
     * sensor false and waypoint optimization true.
     */
    private static Boolean alternativesEnabled = Boolean.parseBoolean("true");
    private static Boolean sensorEnabled = Boolean.parseBoolean("false");

    private static Boolean optimizeWaypoints = Boolean.parseBoolean("true");
    private static String units = "metric";

    private final GoogleApis api;

    public DirectionsService(@org.jetbrains.annotations.NotNull Logger logger,
                             @org.jetbrains.annotations.NotNull EventLogger eventLogger) {
        api = GoogleApiFactory.create(logger, eventLogger);
    }

    public DirectionsService(Logger logger, EventLogger eventLogger, String baseUrl) {
        api = GoogleApiFactory.create(logger, eventLogger, baseUrl);
    }

    /**
     * Blocking, so it must run off the Android main thread. Throws IOException when the call fails
     * at the network level. For a non-2xx reply, Retrofit's body() is null, so this returns null.
     */
    public RouteResponseWrapper getRoute(Map<String, Object> mapParams, List<RouteLocationEntity> entityArray) throws IOException {
        // Init params or use given params
        Map<String, Object> params = new HashMap<>();

        String origin = "";
        String destination = "";
        String waypoints = "";

        // With four locations A, B, C, D: i=0 sets origin A and i=3 sets destination D. i=1
        // appends B and a pipe because 1 < 2, and i=2 appends C without one, giving "B|C". An
        // empty list leaves origin and destination as empty strings, and a single location sets
        // only the origin.
        for (int i = 0; i < entityArray.size(); i++) {
            // Origin
            if (i == 0) {
                origin = GoogleApiFactory.formatLocation(entityArray.get(i));
            } else if (i == (entityArray.size()-1)) {
                // Destination
                destination = GoogleApiFactory.formatLocation(entityArray.get(i));
            } else if (i > 0 && i < entityArray.size()-1) {
                // Waypoints
                waypoints += GoogleApiFactory.formatLocation(entityArray.get(i));
                if (i < entityArray.size()-2) {
                    waypoints += "|";
                }
            }
        }
        // Waypoints are sent only when there are three or more locations, prefixed as in
        // "optimize:true|B|C".
        if (!TextUtils.isEmpty(waypoints)){
            params.put(GoogleApis.WAYPOINTS, "optimize:"+optimizeWaypoints+"|" + waypoints);
        }
        params.put(GoogleApis.SENSOR, sensorEnabled);
        params.put(GoogleApis.ALTERNATIVES, alternativesEnabled);
        params.put(GoogleApis.OPTIMIZE, optimizeWaypoints);
        params.put(GoogleApis.UNITS, units);
        params.put(GoogleApis.ORIGIN, origin);
        params.put(GoogleApis.DESTINATION, destination);
        params.put(GoogleApis.KEY, GoogleApis.API_KEY);

        // Applied last, so a caller entry replaces the default under the same key, including
        // origin, destination or key.
        if (mapParams != null) {
            params.putAll(mapParams);
        }

        return api.getMapDirection(params).execute().body();
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list view.
     */
    public RouteResponseWrapper getRoute(Map<String, Object> mapParams, RouteLocationEntity... entityArray) throws IOException {
        return getRoute(mapParams, Arrays.asList(entityArray));
    }

    /**
     * Builds the same parameter map as getRoute but sends nothing here. With the plain RxJava 2
     * call adapter, the HTTP call runs when the Observable is subscribed, on the subscribing
     * thread.
     */
    public Observable<RouteResponseWrapper> getRouteObservable(Map<String, Object> mapParams, List<RouteLocationEntity> entityArray){
        // Init params or use given params
        Map<String, Object> params = new HashMap<>();
        String origin = "";
        String destination = "";
        String waypoints = "";

        for (int i = 0; i < entityArray.size(); i++) {
            // Origin
            if (i == 0) {
                origin = GoogleApiFactory.formatLocation(entityArray.get(i));
            } else if (i == (entityArray.size()-1)) {
                // Destination
                destination = GoogleApiFactory.formatLocation(entityArray.get(i));
            } else if (i > 0 && i < entityArray.size()-1) {
                // Waypoints
                waypoints += GoogleApiFactory.formatLocation(entityArray.get(i));
                if (i < entityArray.size()-2) {
                    waypoints += "|";
                }
            }
        }
        if (!TextUtils.isEmpty(waypoints)){
            params.put(GoogleApis.WAYPOINTS, "optimize:"+optimizeWaypoints+"|" + waypoints);
        }
        params.put(GoogleApis.SENSOR, sensorEnabled);
        params.put(GoogleApis.ALTERNATIVES, alternativesEnabled);
        params.put(GoogleApis.OPTIMIZE, optimizeWaypoints);
        params.put(GoogleApis.UNITS, units);
        params.put(GoogleApis.ORIGIN, origin);
        params.put(GoogleApis.DESTINATION, destination);
        params.put(GoogleApis.KEY, GoogleApis.API_KEY);

        if (mapParams != null) {
            params.putAll(mapParams);
        }

        return api.getMapDirectionObservable(params);
    }

}
