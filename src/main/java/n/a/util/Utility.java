/*
 * Holds no members; the private constructor prevents creating instances.
 */
package n.a.util;

public final class Utility {

    private Utility() {
    }

}
