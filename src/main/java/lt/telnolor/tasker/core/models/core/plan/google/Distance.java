/*
 * Jackson bean for the distance of a distance-matrix element, bound through annotated getters and
 * setters rather than fields.
 */
package lt.telnolor.tasker.core.models.core.plan.google;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Distance of a distance matrix element: text for display, value in meters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Distance {

    private String text;
    /**
     * A String, so a JSON number such as 1500 arrives as "1500" meters and must be parsed before
     * any arithmetic.
     */
    private String value;

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("value")
    public String getValue() {
        return value;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }
}
