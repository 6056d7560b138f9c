package lt.telnolor.tasker.core.models.core.roles;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Task work permission, forbid or create only, written to JSON as the constant name.
 */
public enum TaskWorkRole {

    ROLE_TASKWORK_FORBID,

    /* Create */

    ROLE_TASKWORK_CREATE;

    @JsonValue
    public String toValue() {
        return name();
    }
}
