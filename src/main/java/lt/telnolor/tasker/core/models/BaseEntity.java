package lt.telnolor.tasker.core.models;

import java.util.Map;

/**
 * An entity that the server API takes as a map of its fields. TaskerJsonSerializer writes this map
 * as the JSON body of every NetworkEntity that is sent.
 */
public interface BaseEntity {

    /**
     * @return field names (JSON keys) mapped to their values
     */
    Map<String, Object> getMap();
}
