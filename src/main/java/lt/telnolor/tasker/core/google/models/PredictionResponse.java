/*
 * Jackson model for a place autocomplete reply; it keeps the predictions array and the raw status
 * text and ignores any other JSON fields.
 */
package lt.telnolor.tasker.core.google.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.tasker.core.models.autocomplete.Prediction;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PredictionResponse {

    @JsonProperty("predictions")
    public Prediction[] predictions;

    @JsonProperty("status")
    public String status;

    /**
     * A missing or unrecognized status maps to UNDEFINED.
     */
    public ResponseStatus getStatus() {
        return ResponseStatus.fromString(status);
    }
}
