/*
 * Adds a location column, declared STRING with no default, to the equipments table, and skips the
 * change if that column is already present.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class EquipmentLocationMigration implements Migration {
  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "equipments", "location")) return;
    db.beginTransaction();
    new SqlHelper();
    db.execSQL(
        SqlHelper.addColumnSql("equipments", "location", "STRING",
            null));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
