/*
 * Adds a daysRemindBefore INTEGER column to the taskType table; existing rows read null because no
 * default is given. It skips the change when the column is already there.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class TaskTypeRemindMigration implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) {
        if (SqlHelper.hasColumn(db, "taskType", "daysRemindBefore")) return;
        db.beginTransaction();
        new SqlHelper();
        db.execSQL(SqlHelper.addColumnSql("taskType", "daysRemindBefore",
                "INTEGER", null));
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
