/*
 * Matches rows whose work.taskGuid equals one task guid and that the ChangeStatus
 * created-or-modified clause built for "workUser" accepts. The guid is the single placeholder
 * value from getColumns, and the SQL text and arguments stay null.
 */
package lt.telnolor.tasker.core.taskdays;

import java.util.Locale;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

public class WorkTaskSelection implements QueryInfo {

    private final String taskGuid;

    public WorkTaskSelection(String taskGuid) {
        Preconditions.checkNotNull(taskGuid);
        this.taskGuid = taskGuid;
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return null;
    }

    @Override
    public String[] getColumns() {
        return new String[]{taskGuid};
    }

    @Override
    public String getTableName() {
        return String.format(Locale.US, "%s.%s = ? AND %s",
                "work",
                "taskGuid",
                ChangeStatus.createdOrModifiedClauseFor("workUser"));
    }

}
