package lt.telnolor.tasker.core.models;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * Base of the joined (read-only) views the content provider serves. EntityRegistry builds each one
 * with its own URI code; the provider asks it for the join tables and columns of a query, and tells
 * it about every changed URI so it can notify its own.
 */
public abstract class BaseSQLJoinEntity {

    /**
     * The URI code this join was registered under.
     */
    public final int mUriType;

    protected BaseSQLJoinEntity(int uriType) {
        // Public but final, so the code cannot change after construction.
        this.mUriType = uriType;
    }

    /**
     * Builds a projection column "table.column AS alias".
     */
    public static String getColumn(String table, String column, String alias) {
        // For example, ("task", "title", "task_title") gives "task.title AS task_title". Nothing
        // is quoted, so names must be plain identifiers.
        return table + "." + column + " AS " + alias;
    }

    /**
     * Sets the joined tables on the builder when the code is this join's.
     *
     * @return the projection of the join, or null when the code is not this join's
     */
    public abstract String[] appendQuery(int uriType, SQLiteQueryBuilder builder);

    /**
     * Called for every changed URI code.
     *
     * @return true when the change was handled here and no other join needs to be told
     */
    public abstract boolean notifyChange(int uriType, ContentResolver resolver);
}
