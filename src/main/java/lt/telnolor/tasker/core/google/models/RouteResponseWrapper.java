/*
 * Jackson model for a directions reply, holding the geocoded waypoints, the routes and the status
 * text, with unknown JSON fields ignored. The JSON names sit on getter and setter pairs, so while
 * parsing Jackson fills the private fields through the setters.
 */
package lt.telnolor.tasker.core.google.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lt.telnolor.tasker.core.models.route.ExtendedRouteModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RouteResponseWrapper {

    private List<GeoCodedWayPoints> geoCodedWayPointsList;
    private List<ExtendedRouteModel> routes;
    /**
     * Kept as raw text; ResponseStatus.fromString can turn it into the enum, which this class does
     * not do itself.
     */
    private String status;

    @JsonProperty("geocoded_waypoints")
    public List<GeoCodedWayPoints> getGeoCodedWayPointsList() {
        return geoCodedWayPointsList;
    }

    @JsonProperty("routes")
    public List<ExtendedRouteModel> getRoutes() {
        return routes;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("geocoded_waypoints")
    public void setGeoCodedWayPointsList(List<GeoCodedWayPoints> geoCodedWayPointsList) {
        this.geoCodedWayPointsList = geoCodedWayPointsList;
    }

    @JsonProperty("routes")
    public void setRoutes(List<ExtendedRouteModel> routes) {
        this.routes = routes;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Nested model for each element of the geocoded_waypoints array, also ignoring unknown fields.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GeoCodedWayPoints {
        private String geoCoderStatus;
        private Boolean partial_match;
        private String place_id;
        private List<String> types;

        @JsonProperty("geocoder_status")
        public String getGeoCoderStatus() {
            return geoCoderStatus;
        }

        /**
         * Without JsonProperty, Jackson takes the JSON name from the accessor name, so
         * getPartial_match yields partial_match. Renaming the accessor would change the name it
         * reads.
         */
        @JsonIgnoreProperties("partial_match")
        public Boolean getPartial_match() {
            return partial_match;
        }

        @JsonProperty("place_id")
        public String getPlace_id() {
            return place_id;
        }

        /**
         * The same holds here: the name types comes from getTypes and setTypes.
         */
        @JsonIgnoreProperties("types")
        public List<String> getTypes() {
            return types;
        }

        @JsonProperty("geocoder_status")
        public void setGeoCoderStatus(String geoCoderStatus) {
            this.geoCoderStatus = geoCoderStatus;
        }

        @JsonIgnoreProperties("partial_match")
        public void setPartial_match(Boolean partial_match) {
            this.partial_match = partial_match;
        }

        @JsonProperty("place_id")
        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        @JsonIgnoreProperties("types")
        public void setTypes(List<String> types) {
            this.types = types;
        }
    }
}
