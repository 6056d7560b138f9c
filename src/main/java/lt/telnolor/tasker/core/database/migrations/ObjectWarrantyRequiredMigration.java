/*
 * Adds an integer warrantyRequired column with DEFAULT 0 to the object table, so existing rows
 * read 0. It skips when a column of that name exists, whatever its type.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class ObjectWarrantyRequiredMigration implements Migration {

  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "object", "warrantyRequired")) return;
    db.beginTransaction();
    db.execSQL(
        SqlHelper.addColumnSql("object", "warrantyRequired", "integer", "0"));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
