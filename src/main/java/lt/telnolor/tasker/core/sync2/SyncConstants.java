/*
 * Holds one shared string, the action name for a finished sync.
 */
package lt.telnolor.tasker.core.sync2;

public class SyncConstants {
    public static final String SYNC_FINISHED_ACTION = "sync_finished";
}
