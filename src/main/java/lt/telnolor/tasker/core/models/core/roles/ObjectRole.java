package lt.telnolor.tasker.core.models.core.roles;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Object permission levels, each written to JSON as its constant name; unlike the other role
 * enums, CREATE is declared before FORBID.
 */
public enum ObjectRole {

    /* Create */

    ROLE_OBJECT_CREATE,

    ROLE_OBJECT_FORBID,

    /* View */

    ROLE_OBJECT_VIEW,

    /* Modify */

    ROLE_OBJECT_MODIFY;


    @JsonValue
    public String toValue() {
        return name();
    }

}
