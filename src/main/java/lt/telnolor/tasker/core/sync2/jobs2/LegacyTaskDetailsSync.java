/*
 * Deprecated subclass that only forwards a task guid to its parent constructor.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

@Deprecated
public class LegacyTaskDetailsSync extends TaskTotals {
    public LegacyTaskDetailsSync(String taskGuid) {
        super(taskGuid);
    }
}
