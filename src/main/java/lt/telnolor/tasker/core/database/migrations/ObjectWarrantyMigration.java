/*
 * Adds a DOUBLE warrantyIndicator column with no default to the object table, leaving existing
 * rows null, unless the column is already present.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class ObjectWarrantyMigration implements Migration {

  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "object", "warrantyIndicator")) return;
    db.beginTransaction();
    db.execSQL(SqlHelper.addColumnSql("object", "warrantyIndicator", "DOUBLE", null));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
