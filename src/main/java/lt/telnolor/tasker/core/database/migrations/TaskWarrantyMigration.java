/*
 * Adds a DOUBLE warrantyIndicator column without a default to the task table, leaving existing
 * rows null, and skips when it is already present.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class TaskWarrantyMigration implements Migration {

  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "task", "warrantyIndicator")) return;
    db.beginTransaction();
    new SqlHelper();
    db.execSQL(SqlHelper.addColumnSql("task", "warrantyIndicator", "DOUBLE", null));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
