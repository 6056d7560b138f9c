/*
 * Has no members and cannot be instantiated, because its only constructor is private.
 */
package app.database;

public final class DatabaseUtil {
  private DatabaseUtil() {
  }
}
