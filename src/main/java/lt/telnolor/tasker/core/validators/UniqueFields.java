package lt.telnolor.tasker.core.validators;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's "uniqueFields" setting: for each entity name (for example "Client") the columns
 * whose values must not repeat among live rows.
 */
public class UniqueFields {

    private final Map<String, List<String>> columns = new HashMap<>();

    /**
     * @return the unique columns of the entity, or null when none are set for it
     */
    public List<String> getUniqueColumns(String entity) {
        return columns.get(entity);
    }

    /**
     * Jackson calls this for every JSON property, so each key of the object becomes an entity
     * name. A repeated key overwrites the earlier list.
     */
    @JsonAnySetter
    public void setUniqueColumns(String entity, List<String> uniqueColumns) {
        columns.put(entity, uniqueColumns);
    }

    /**
     * Writes the map back out as the same flat object.
     */
    @JsonAnyGetter
    public Map<String, List<String>> getColumns() {
        return columns;
    }

    @Override
    public String toString() {
        return "UniqueFields" + columns;
    }
}
