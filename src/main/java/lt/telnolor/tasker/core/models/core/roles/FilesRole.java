package lt.telnolor.tasker.core.models.core.roles;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * File permission, either forbid or create, written to JSON as the constant name.
 */
public enum  FilesRole {

    ROLE_FILES_FORBID,

    /* Create */
    ROLE_FILES_CREATE;

    @JsonValue
    public String toValue() {
        return name();
    }
}
