/*
 * Matches one task guid among rows that the ChangeStatus created-or-modified clause accepts, with
 * the guid as the single placeholder value.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TaskGuidFormattedSelection implements QueryInfo {

    private String taskGuid;


    public TaskGuidFormattedSelection (String taskGuid){
        Preconditions.checkNotEmpty(taskGuid, "taskGuid must be not empty or null");
        this.taskGuid = taskGuid;
    }

    @Override
    public String[] getColumns() {
        return new String[]{taskGuid};
    }

    @Override
    public String getTableName() {
        // The clause is wrapped in parentheses so that any OR inside it stays grouped and the
        // taskGuid test applies to all of it.
        return String.format("%s=? AND (%s)", "taskGuid", ChangeStatus.createdOrModifiedClause());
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
