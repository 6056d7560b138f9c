/*
 * Counts rows for one task that the ChangeStatus created-or-modified clause accepts: getArguments
 * asks for COUNT(*), getTableName gives the taskGuid condition joined to that clause, and
 * getColumns supplies the guid for its single placeholder.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TaskGuidCountSelection implements QueryInfo {

    private String taskGuid;

    public TaskGuidCountSelection(String taskGuid){
        Preconditions.checkNotEmpty(taskGuid, "taskGuid must be positive");
        this.taskGuid = taskGuid;
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return new String[]{ "COUNT(*)"};
    }

    @Override
    public String[] getColumns() {
        return new String[]{ taskGuid };
    }

    @Override
    public String getTableName() {
        return "taskGuid=? AND " + ChangeStatus.createdOrModifiedClause();
    }

}
