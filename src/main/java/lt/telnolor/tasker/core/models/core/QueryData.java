/*
 * Carries a description of a database operation as JSON: the table, columns, values, WHERE clause,
 * arguments and change method. toJson and toObject convert through one shared ObjectMapper.
 * Neither method throws: toJson returns an empty string for null input or a write failure, and
 * toObject returns null for null or empty input or a parse failure.
 */
package lt.telnolor.tasker.core.models.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryData {
    /**
     * One mapper is shared by both static methods; Jackson's ObjectMapper may be used from several
     * threads once configured.
     */
    private static ObjectMapper mapper = new ObjectMapper();
    @JsonProperty("value") public String value;
    /**
     * The Java field guid is read and written under the JSON key "id", and args under "dbArgs".
     */
    @JsonProperty("id") public String guid;
    @JsonProperty("dbColumns") public String[] dbColumns;
    @JsonProperty("dbValues") public String[] dbValues;
    @JsonProperty("dbArgs") public String[] args;
    @JsonProperty("dbWhere") public String where;
    @JsonProperty("dbMethod") public ChangeType method;
    @JsonProperty("column") public String column;
    @JsonProperty("table") public String table;

    public static String toJson(QueryData data) {
        if (data == null) {
            return "";
        }
        try {
            return mapper.writeValueAsString(data);
        } catch (JsonProcessingException ignored) {
            return "";
        }
    }

    public static QueryData toObject(String json) {
        // The empty-string check matches what toJson produces on failure, so that output
        // round-trips to null.
        if (Strings.isNullOrEmpty(json)) {
            return null;
        }
        try {
            return mapper.readValue(json, QueryData.class);
        } catch (IOException e) {
            return null;
        }
    }
}
