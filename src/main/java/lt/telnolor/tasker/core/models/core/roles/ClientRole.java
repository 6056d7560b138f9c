package lt.telnolor.tasker.core.models.core.roles;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Permission levels for clients, each written to JSON as its exact constant name through toValue,
 * so renaming a constant changes the JSON string.
 */
public enum ClientRole {

    ROLE_CLIENT_FORBID,

    /* View */

    ROLE_CLIENT_VIEW,

    /* Modify */

    ROLE_CLIENT_MODIFY,

    /* Create */

    ROLE_CLIENT_CREATE;

    @JsonValue
    public String toValue() {
        return name();
    }
}
