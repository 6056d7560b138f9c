/*
 * Argument checks that throw instead of returning a value: blank strings and non-positive numbers
 * raise IllegalArgumentException, and nulls raise NullPointerException with the given message.
 */
package lt.telnolor.tasker.core.utils;

import java.util.Objects;

public class Preconditions {

    public static void checkNotEmpty(String string, String message) {
        if (StringUtils.isBlank(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object o) {
        // With this overload, the exception message is empty.
        checkNotNull(o, "");
    }

    public static void checkNotNull(Object o, String message) {
        Objects.requireNonNull(o, message);
    }

    public static void checkPositive(long size) {
        checkPositive(size, "value is not positive");
    }

    public static void checkPositive(long size, String message) {
        // Zero fails this check as well as negative values.
        if (size <= 0) {
            throw new IllegalArgumentException(message);
        }
    }
}
