package lt.telnolor.tasker.core.config;

/**
 * How a material or work line is checked before it is saved: it must be picked from the list, or
 * it may also be typed in by hand. UNKNOWN when the setting is not known.
 */
public enum MaterialFieldValidation {
    /**
     * UNKNOWN is its own value, so a switch over this enum must handle it apart from the two
     * checks.
     */
    UNKNOWN,
    VALIDATE_SELECTED,
    VALIDATE_FILLED_OR_SELECTED
}
