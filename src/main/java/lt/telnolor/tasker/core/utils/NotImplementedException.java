package lt.telnolor.tasker.core.utils;

/**
 * Thrown by a method that this class does not support.
 */
public class NotImplementedException extends RuntimeException {

    public NotImplementedException() {
        // Unchecked, so callers need not declare it. The message is always the same.
        super("not implemented");
    }
}
