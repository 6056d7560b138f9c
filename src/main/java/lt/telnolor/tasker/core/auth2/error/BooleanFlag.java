/*
 * Holds one boolean set at construction and read through getValue.
 */
package lt.telnolor.tasker.core.auth2.error;

public class BooleanFlag {
    boolean value;

    public BooleanFlag(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
