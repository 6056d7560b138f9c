/*
 * Counts rows for one task request guid that the ChangeStatus created-or-modified clause accepts.
 * COUNT(*) comes from getArguments, and the guid fills the single placeholder through getColumns.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TaskRequestGuidCountSelection implements QueryInfo {

    private String taskRequestGuid;

    public TaskRequestGuidCountSelection(String taskRequestGuid) {
        Preconditions.checkNotEmpty(taskRequestGuid, "guid must be positive");
        this.taskRequestGuid = taskRequestGuid;
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return new String[]{"COUNT(*)"};
    }

    @Override
    public String[] getColumns() {
        return new String[]{taskRequestGuid};
    }

    @Override
    public String getTableName() {
        return "taskRequestGuid=? AND " + ChangeStatus.createdOrModifiedClause();
    }
}
