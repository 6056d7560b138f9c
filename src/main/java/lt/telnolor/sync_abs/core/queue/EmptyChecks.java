/*
 * Null-safe emptiness tests for arrays and lists.
 */
package lt.telnolor.sync_abs.core.queue;

import java.util.List;

public class EmptyChecks {

  /**
   * Empty means null, zero length, or holding only nulls; {null, x} is not empty.
   */
  public static boolean isArrayEmpty(Object[] array) {
    if (array == null) {
      return true;
    }
    int count = 0;
    for (Object object : array) {
      if (object != null) {
        count++;
      }
    }
    return count > 0 ? false : true;
  }

  public static boolean isListEmpty(List list) {
    return list == null || list.size() <= 0;
  }

}
