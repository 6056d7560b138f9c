/*
 * Selects undeleted task rows of one user that are either unsynced or accepted by the ChangeStatus
 * created-or-modified clause for "task". The SQL text and arguments stay null.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

public class UserTaskSelection implements QueryInfo {

    private final String userGuid;

    public UserTaskSelection(String userGuid) {
        Preconditions.checkNotNull(userGuid);
        this.userGuid = userGuid;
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
        // The values follow the placeholder order: "0" fills synced=? and the user guid fills
        // task.userGuid=?.
        return new String[]{"0", userGuid};
    }

    @Override
    public String getTableName() {
        return String.format(
                "(%s=? OR %s) AND %s=0 AND %s.%s=?",
                "synced",
                ChangeStatus.createdOrModifiedClauseFor("task"),
                "deleted",
                "task",
                "userGuid");
    }

}
