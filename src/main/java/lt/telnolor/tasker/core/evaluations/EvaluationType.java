package lt.telnolor.tasker.core.evaluations;

/**
 * Kind of row in an evaluation list: a filled form, one of its questions, the question's note, or
 * an answer shown as a check box or a radio button. The value is what travels in a parcel.
 */
public enum EvaluationType {
    /**
     * These numbers go into parcels. Keep them unique and unchanged, or fromValue maps a parcel to
     * the wrong type.
     */
    FORM(0),
    QUESTION(1),
    NOTE(2),
    ANSWER_CHECKBOX(3),
    ANSWER_RADIOBUTTON(4);

    private final int value;

    EvaluationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a value no constant carries.
     */
    public static EvaluationType fromValue(int value) {
        // Callers must handle null here, for example for an unknown value read from a parcel.
        for (EvaluationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
