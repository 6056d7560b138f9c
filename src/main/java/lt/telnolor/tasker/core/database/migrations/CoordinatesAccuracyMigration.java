/*
 * Adds a nullable text accuracy column to the coordinates table inside a transaction, and does
 * nothing when the column already exists.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class CoordinatesAccuracyMigration implements Migration {

  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "coordinates", "accuracy")) return;
    db.beginTransaction();
    db.execSQL(SqlHelper.addColumnSql("coordinates", "accuracy", "text", null));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
