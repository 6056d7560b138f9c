/*
 * Single yes-or-no check of whether some data has finished syncing.
 */
package lt.telnolor.tasker.core.cursor;

public interface SyncStatusCheck {
  boolean isSynced();
}
