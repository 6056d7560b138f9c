/*
 * Holds no members; the private constructor blocks instances.
 */
package storage.query;

public final class QueryUtils {
  private QueryUtils() { }
}
