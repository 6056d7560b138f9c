package lt.telnolor.tasker.core.models.core.roles;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Permission levels for responsible persons, declared as forbid, create, view and modify, each
 * written to JSON as its exact constant name.
 */
public enum ResponsiblePersonRole {

    ROLE_RESPONSIBLEPERSON_FORBID,

    /* Create */

    ROLE_RESPONSIBLEPERSON_CREATE,

    /* View */

    ROLE_RESPONSIBLEPERSON_VIEW,
    /* Modify */
    ROLE_RESPONSIBLEPERSON_MODIFY;

    @JsonValue
    public String toValue() {
        return name();

    }
}
