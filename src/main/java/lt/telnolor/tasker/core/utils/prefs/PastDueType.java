/*
 * Enumerates two ways of judging a task past due. Each constant carries an int code, which Jackson
 * writes and reads, and a text label.
 */
package lt.telnolor.tasker.core.utils.prefs;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum PastDueType {
    BY_PLANNED_TIME(1, "plannedTime"),
    BY_PLANNED_END_TIME(2, "plannedEndTime");

    /**
     * Jackson builds a constant from its int code: 1 gives BY_PLANNED_TIME and 2 gives
     * BY_PLANNED_END_TIME. Any other value, such as 0, throws IllegalArgumentException.
     */
    @JsonCreator
    public static PastDueType parse(int value) {
        switch (value) {
            case 1:
                return BY_PLANNED_TIME;
            case 2:
                return BY_PLANNED_END_TIME;
            default:
                throw new IllegalArgumentException("PastDueType value are bad. Provided: " + value + ". Please check PastDueType.java class");
        }
    }

    private String label;
    private int value;


    PastDueType(int value, String label) {
        this.label = label;
        this.value = value;
    }

    @SuppressWarnings("unused")
    public String getLabel() {
        return label;
    }

    @JsonValue
    public int getValue() {
        return value;
    }
}
