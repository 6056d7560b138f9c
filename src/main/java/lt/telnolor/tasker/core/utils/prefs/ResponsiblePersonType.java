/*
 * Enumerates three scopes of responsible person, which Jackson serializes as their int codes 0 to
 * 2.
 */
package lt.telnolor.tasker.core.utils.prefs;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ResponsiblePersonType {
    OBJECT_RESPONSIBLE_PERSON(0),
    OBJECT_OR_CLIENT_RESPONSIBLE_PERSON(1),
    ALL_RESPONSIBLE_PERSON(2);

    /**
     * Maps a stored code back to its constant, e.g. 1 to OBJECT_OR_CLIENT_RESPONSIBLE_PERSON.
     * Codes outside 0 to 2 throw IllegalArgumentException.
     */
    public static ResponsiblePersonType fromValue(int value) {
        switch (value) {
            case 0:
                return OBJECT_RESPONSIBLE_PERSON;
            case 1:
                return OBJECT_OR_CLIENT_RESPONSIBLE_PERSON;
            case 2:
                return ALL_RESPONSIBLE_PERSON;
            default:
                throw new IllegalArgumentException("bad value provided");
        }
    }

    ResponsiblePersonType(int value) {
        this.value = value;
    }

    private int value;

    @JsonValue
    public int getValue() {
        return value;
    }
}
