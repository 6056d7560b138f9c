package lt.telnolor.tasker.core.models.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Payload of a server event (the "data" of an EventEntity, or of a push message). The type is an
 * EventType code; providedGuid is the guid of the record the event is about.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventData {

    @JsonProperty("title")
    private String title;

    /**
     * Integer rather than int, so a missing type stays null; check it before unboxing.
     */
    @JsonProperty("type")
    private Integer type;

    @JsonProperty("providedGuid")
    private String providedGuid;

    @JsonProperty("message")
    private String message;

    /**
     * Also an Integer: a missing status is null, not 0.
     */
    @JsonProperty("taskStatus")
    private Integer taskStatus;

    /**
     * Read from the JSON key "data", not "queryData".
     */
    @JsonProperty("data")
    private QueryData queryData;

    /**
     * Guid of the event row the data came from; set locally, never read from JSON.
     */
    private transient String eventGuid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getProvidedGuid() {
        return providedGuid;
    }

    public void setProvidedGuid(String providedGuid) {
        this.providedGuid = providedGuid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public QueryData getQueryData() {
        return queryData;
    }

    public void setQueryData(QueryData queryData) {
        this.queryData = queryData;
    }

    /**
     * JsonIgnore on both accessors keeps eventGuid out of JSON in both directions, even though the
     * pair looks like a property.
     */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public String getEventGuid() {
        return eventGuid;
    }

    @com.fasterxml.jackson.annotation.JsonIgnore
    public void setEventGuid(String eventGuid) {
        this.eventGuid = eventGuid;
    }
}
