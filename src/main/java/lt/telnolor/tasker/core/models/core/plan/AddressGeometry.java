/*
 * Jackson reads the coordinates under a JSON object's "location" key into a LatLng2 and skips
 * every other key.
 */
package lt.telnolor.tasker.core.models.core.plan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressGeometry {

    @JsonProperty("location")
    private LatLng2 mAddressLocation;

    public LatLng2 getAddressLocation() {
        return mAddressLocation;
    }

}
