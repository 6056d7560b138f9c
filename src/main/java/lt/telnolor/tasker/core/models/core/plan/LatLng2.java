/*
 * Jackson copies the "lat" and "lng" JSON numbers into the two private fields, which only getters
 * expose.
 */
package lt.telnolor.tasker.core.models.core.plan;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LatLng2 {

    @JsonProperty("lat")
    private double lat;
    @JsonProperty("lng")
    private double lng;

    public double getLat() {
        return lat;
    }
    public double getLng() {
        return lng;
    }
}
