/*
 * Jackson model of a distance-matrix JSON response: origin and destination address lists, rows of
 * results, and a status string. Each value is bound through a getter/setter pair annotated with
 * its snake_case key, and unknown keys are ignored. The raw status stays a plain string and is
 * converted to a ResponseStatus only when getGoogleStatus is called.
 */
package lt.telnolor.tasker.core.models.core.plan.google;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import lt.telnolor.tasker.core.google.models.ResponseStatus;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DistanceMatrix {

    /**
     * Filled only through the annotated setters, so a key absent from the JSON leaves its field
     * null.
     */
    private ArrayList<String> destinationAddresses;
    private ArrayList<String> originAddresses;
    private ArrayList<DistanceMatrixRows> rows;
    private String status;

    @JsonProperty("destination_addresses")
    public ArrayList<String> getDestinationAddresses() {
        return destinationAddresses;
    }

    /**
     * Converts on every call instead of storing the enum, so reading the JSON never depends on
     * ResponseStatus.
     */
    public ResponseStatus getGoogleStatus() {
        return ResponseStatus.fromString(status);
    }

    @JsonProperty("origin_addresses")
    public ArrayList<String> getOriginAddresses() {
        return originAddresses;
    }

    @JsonProperty("rows")
    public ArrayList<DistanceMatrixRows> getRows() {
        return rows;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("destination_addresses")
    public void setDestinationAddresses(ArrayList<String> destinationAddresses) {
        this.destinationAddresses = destinationAddresses;
    }

    @JsonProperty("origin_addresses")
    public void setOriginAddresses(ArrayList<String> originAddresses) {
        this.originAddresses = originAddresses;
    }

    @JsonProperty("rows")
    public void setRows(ArrayList<DistanceMatrixRows> rows) {
        this.rows = rows;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }



}
