/*
 * Adds an INTEGER workTimeType column without a default to the work table, so existing rows read
 * null, unless the column is already present.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class WorkTimeTypeMigration implements Migration {
  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "work", "workTimeType")) return;
    db.beginTransaction();
    new SqlHelper();
    db.execSQL(
        SqlHelper.addColumnSql("work",
            "workTimeType",
            "INTEGER",
            null));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
