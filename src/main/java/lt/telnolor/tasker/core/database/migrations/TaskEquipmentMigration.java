/*
 * Adds an equipmentGuid column, declared STRING with no default, to the task table, and does
 * nothing if the column already exists.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class TaskEquipmentMigration implements Migration {
  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "task", "equipmentGuid")) return;
    db.beginTransaction();
    new SqlHelper();
    db.execSQL(SqlHelper.addColumnSql("task", "equipmentGuid", "STRING", null));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
