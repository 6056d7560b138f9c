/*
 * Matches rows whose note.taskGuid equals one task guid and that the ChangeStatus
 * created-or-modified clause built for "image" accepts. The guid fills the single placeholder
 * through getColumns, and the SQL text and arguments stay null.
 */
package lt.telnolor.tasker.core.taskdays;

import java.util.Locale;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

public class NoteImageSelection implements QueryInfo {

    private final String taskGuid;

    public NoteImageSelection(String taskGuid) {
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
                "note", "taskGuid", ChangeStatus.createdOrModifiedClauseFor("image"));
    }

}
