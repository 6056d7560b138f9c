/*
 * Plain match on one task guid: getTableName gives "taskGuid=?", getColumns gives the guid for it,
 * and the SQL text and arguments are null.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TaskGuidSelection implements QueryInfo {

    private String taskGuid;

    public TaskGuidSelection(String taskGuid){
        Preconditions.checkNotEmpty(taskGuid, "taskGuid must be positive");
        this.taskGuid = taskGuid;
    }

    @Override
    public String[] getColumns() {
        return new String[]{taskGuid};
    }

    @Override
    public String getTableName() {
        return "taskGuid=?";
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
