/*
 * Declares the Retrofit interface for Google Maps place autocomplete, directions, distance matrix
 * and geocoding, plus the query parameter names used to fill its maps. Each endpoint comes as a
 * deprecated Call variant, which the caller executes, and an Observable variant.
 */
package lt.telnolor.tasker.core.google.api;

import io.reactivex.Observable;

import java.util.Map;

import lt.telnolor.tasker.core.google.models.PredictionResponse;
import lt.telnolor.tasker.core.google.models.RouteResponseWrapper;
import lt.telnolor.tasker.core.models.core.plan.google.DistanceMatrix;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GoogleApis {
    /**
     * Every QueryMap entry becomes a query parameter with its value turned to text, so Boolean
     * values go out as true or false.
     */
    @Deprecated
    @GET("/maps/api/place/autocomplete/json")
    Call<PredictionResponse> getPlaces(@QueryMap
                                          Map<String, Object> params);

    @GET("/maps/api/place/autocomplete/json")
    Observable<PredictionResponse> getPlacesObservable(@QueryMap
                                                                      Map<String, Object> params);

    @Deprecated
    @GET("/maps/api/directions/json")
    Call<RouteResponseWrapper> getMapDirection(@QueryMap
                                               Map<String, Object> params);

    @GET("/maps/api/directions/json")
    Observable<RouteResponseWrapper> getMapDirectionObservable(@QueryMap
                                               Map<String, Object> params);

    @Deprecated
    @GET("/maps/api/distancematrix/json")
    Call<DistanceMatrix> getDistanceMatrix(@QueryMap Map<String, Object> params);

    @GET("/maps/api/distancematrix/json")
    Observable<DistanceMatrix> getDistanceMatrixObservable(@QueryMap Map<String, Object> params);

    /**
     * Obtain Place ID for address
     * https://maps.googleapis.com/maps/api/geocode/json?address=Vilnius&components=country:LT
     */
    @Deprecated
    @GET("/maps/api/geocode/json")
    Call<Object> getGeocode(@Query("address") String params);

    /**
     * Takes a single address value. The body is parsed into untyped Jackson structures such as
     * maps and lists, since the return type is Object.
     */
    @GET("/maps/api/geocode/json")
    Observable<Object> getGeocodeObservable(@Query("address") String params);

// Parameters
    String API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";

    String ENCODING = "UTF-8";

    // Ordinary
    String KEY = "key";
    /**
     * Holds a language code value rather than a parameter name.
     */
    String LANGUAGE = "lt";

    // Places params
    String INPUT = "input";
    String ADDRESS = "address";
    String TYPES = "types";
    String COMPONENTS = "components";

    /**
     * DESTINATIONS and ORIGINS are the distance matrix keys; the singular forms are for
     * directions.
     */
    String DESTINATIONS = "destinations";
    // Directions params
    String DESTINATION = "destination";
    String ORIGINS = "origins";
    String ORIGIN = "origin";
    /**
     * DirectionsService fills this with an optimize prefix followed by pipe-separated locations.
     */
    String WAYPOINTS = "waypoints";
    String UNITS = "units";
    String OPTIMIZE = "optimize";
    String SENSOR = "sensor";
    String ALTERNATIVES = "alternatives";
}
