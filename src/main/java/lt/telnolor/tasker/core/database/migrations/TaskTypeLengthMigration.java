/*
 * Adds an INTEGER taskLength column with no default to the taskType table, so existing rows hold
 * null, and returns early if the column already exists.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class TaskTypeLengthMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) {
        if (SqlHelper.hasColumn(db, "taskType", "taskLength")) return;
        db.beginTransaction();
        new SqlHelper();
        db.execSQL(SqlHelper.addColumnSql("taskType", "taskLength", "INTEGER", null));
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
