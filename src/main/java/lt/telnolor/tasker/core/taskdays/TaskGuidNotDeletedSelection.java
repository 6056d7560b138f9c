/*
 * Matches rows for one task guid where deleted equals 0, with both values passed through
 * placeholders.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TaskGuidNotDeletedSelection implements QueryInfo {

    private String taskGuid;

    public TaskGuidNotDeletedSelection(String taskGuid) {
        Preconditions.checkNotNull(taskGuid, "taskGuid must be assertPositive");
        this.taskGuid = taskGuid;
    }

    @Override
    public String[] getColumns() {
        // The order matters: the guid fills the first ? (taskGuid) and "0" fills the second
        // (deleted).
        return new String[]{taskGuid,"0"};
    }

    @Override
    public String getTableName() {
        return "taskGuid=? AND deleted=?";
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return null;
    }
}
