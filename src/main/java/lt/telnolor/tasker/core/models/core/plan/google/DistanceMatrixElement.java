/*
 * Jackson model of one distance-matrix element: a Distance object and a status string, bound to
 * the "distance" and "status" keys, with unknown keys ignored. getGoogleStatus converts the stored
 * string through ResponseStatus each time it is called.
 */
package lt.telnolor.tasker.core.models.core.plan.google;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.tasker.core.google.models.ResponseStatus;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistanceMatrixElement {

    private Distance distance;
    private String status;


    @JsonProperty("distance")
    public Distance getDistance() {
        return distance;
    }

    public ResponseStatus getGoogleStatus() {
        return ResponseStatus.fromString(status);
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("distance")
    public void setDistance(Distance distance) {
        this.distance = distance;
    }


    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }


}
