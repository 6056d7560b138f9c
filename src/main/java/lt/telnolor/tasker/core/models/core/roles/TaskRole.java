package lt.telnolor.tasker.core.models.core.roles;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Task permission, forbid or create only, written to JSON as the constant name.
 */
public enum TaskRole {

    ROLE_TASK_FORBID,

    /* Create */

    ROLE_TASK_CREATE;

    @JsonValue
    public String toValue() {
        return name();
    }
}
