package lt.telnolor.tasker.core.cursor;

import java.util.Set;

/**
 * Task mates record source
 */
public interface MateGuidsSource {

  /**
   * Provide unique list of mate guids without deleted ones
   * @return list of mates global ids
   */
  @Deprecated
  Set<String> getMateGuids();
}
