package lt.telnolor.tasker.core.validators;

/**
 * The type a validated text value is read as.
 */
public enum ValueType {
    /**
     * EmailValidator refuses any type but STRING when it is built.
     */
    STRING,
    INTEGER,
    LONG,
    DOUBLE,
    BOOLEAN
}
