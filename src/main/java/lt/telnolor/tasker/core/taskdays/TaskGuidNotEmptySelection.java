/*
 * Matches rows of one task guid that the ChangeStatus created-or-modified clause also accepts.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TaskGuidNotEmptySelection implements QueryInfo {

    private String taskGuid;

    public TaskGuidNotEmptySelection (String taskGuid){
        Preconditions.checkNotEmpty(taskGuid, "taskGuid is null or empty");
        this.taskGuid = taskGuid;
    }


    @Override
    public String[] getColumns() {
        // The guid is the only value, and it fills the single ? in getTableName.
        return new String[]{ taskGuid };
    }

    @Override
    public String getTableName() {
        return "taskGuid=? AND " + ChangeStatus.createdOrModifiedClause();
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
