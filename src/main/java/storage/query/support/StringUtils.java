/*
 * Reports true for a null string or one of length zero.
 */
package storage.query.support;

public class StringUtils {

  public static boolean isNullOrEmpty(String string) {
    if (string == null || string.length() <= 0) {
      return true;
    }
    return false;
  }
}
