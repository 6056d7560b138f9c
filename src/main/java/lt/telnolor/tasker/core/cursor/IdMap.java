/*
 * Holds a package-visible HashMap from one Long id to another.
 */
package lt.telnolor.tasker.core.cursor;

import java.util.HashMap;

public class IdMap {
  HashMap<Long, Long> idMap = new HashMap<>();
}
