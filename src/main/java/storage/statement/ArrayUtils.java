/*
 * Static helpers that run null-tolerant checks on arrays, lists and numbers, and join two arrays
 * into a new array of a given element type.
 */
package storage.statement;

import java.lang.reflect.Array;
import java.util.List;

public class ArrayUtils {

    public static <T> T[] concatArrays(Class<T> elementType, T[] first, T[] second) {

        if (first == null) {
            throw new IllegalArgumentException("first array is null");
        }
        if (second == null) {
            throw new IllegalArgumentException("second array is null");
        }

        final int firstSize = first.length;
        final int secondSize = second.length;
        // Array.newInstance creates an array whose runtime type is the element type. For example,
        // concatArrays(String.class, {"a"}, {"b","c"}) returns a String[] of length 3.
        T[] result = (T[]) Array.newInstance(elementType, firstSize +
                secondSize);

        System.arraycopy(first, 0, result, 0, firstSize);
        System.arraycopy(second, 0, result, firstSize, secondSize);
        return result;
    }

    public static boolean allNull(Object[] objects) {
        if (objects == null) {
            return true;
        }
        int size = 0;
        for (Object obj : objects) {
            if (obj != null) {
                size++;
            }
        }
        // size counts non-null entries, so null input, an empty array and an array holding only
        // nulls all give true.
        return size <= 0;
    }

    public static boolean isPositive(Long number) {
        if (number == null) {
            return false;
        }
        // Null counts as not positive, and zero gives false.
        return number > 0;
    }

    public static boolean isEmpty(List objs) {
        return objs == null || objs.size() <= 0;
    }
}
