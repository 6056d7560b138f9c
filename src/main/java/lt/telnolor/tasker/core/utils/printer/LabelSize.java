/*
 * Three label sizes; SIMPLE_NAME holds the enum's simple class name, "LabelSize".
 */
package lt.telnolor.tasker.core.utils.printer;

public enum LabelSize {
    SMALL,
    MEDIUM,
    BIG;

    public static final String SIMPLE_NAME = LabelSize.class.getSimpleName();
}
