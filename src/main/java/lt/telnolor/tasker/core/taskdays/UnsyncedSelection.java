/*
 * Fixed condition for rows that the ChangeStatus created-or-modified clause accepts or whose
 * synced flag is 0 or null; it has no placeholders, so no values are supplied.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

public class UnsyncedSelection implements QueryInfo {


    public UnsyncedSelection() {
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
        return null;
    }

    @Override
    public String getTableName() {
        // Null needs its own test because in SQL "synced = 0" does not match a null column.
        return ChangeStatus.createdOrModifiedClause() + " OR synced = 0 OR synced is null ";
    }

}
