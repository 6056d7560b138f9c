/*
 * Builds an inner join between the subclass's master table, aliased A, and the task table, aliased
 * B, matching A.taskGuid to B.guid, and selects only A's columns.
 */
package lt.telnolor.tasker.core.models;

import android.database.sqlite.SQLiteQueryBuilder;

/**
 * This base implementation is used for all joined entities with tasks
 */
public abstract class BaseSQLTaskJoinEntity extends BaseSQLJoinEntity {

    public static final String[] ALL_COLUMNS = new String[]{"A.*"};

    protected BaseSQLTaskJoinEntity(int uriType) {
        super(uriType);
    }

    @Override
    public String[] appendQuery(int callerType,SQLiteQueryBuilder joinSQLBuilder) {
        if(callerType == mUriType ) {
            joinSQLBuilder.setTables(getMasterTable() + " A INNER JOIN task B "+" ON "+"A."+"taskGuid"+"= "+"B."+"guid");
            return ALL_COLUMNS;
        }
        // Any other caller type gets null and leaves the builder untouched.
        return null;
    }

    public abstract String getMasterTable();
}
