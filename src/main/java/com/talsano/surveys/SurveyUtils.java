package com.talsano.surveys;

import java.util.Arrays;

/**
 * Null-safe equality and hashing for the model classes.
 */
public final class SurveyUtils {

    /**
     * Not instantiable; only static helpers.
     */
    private SurveyUtils() {
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal, and a null never equals a non-null value.
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object... values) {
        // Order matters: hash(a, b) and hash(b, a) usually differ.
        return Arrays.hashCode(values);
    }
}
