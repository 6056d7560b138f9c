/*
 * Fixed condition for rows where deleted is 0 and file_path is null; it has no placeholders, so
 * the columns and arguments stay null.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;

public class NotDeletedUnfiledSelection implements QueryInfo {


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
        return null;
    }

    @Override
    public String getTableName() {
        return String.format("%s = 0 AND %s is null", "deleted", "file_path");
    }
}
