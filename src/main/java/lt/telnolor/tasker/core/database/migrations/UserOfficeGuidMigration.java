/*
 * Adds an officeGuid text column to the user table in a transaction, and skips the change when a
 * column of that name already exists.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class UserOfficeGuidMigration implements Migration {

  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "user", "officeGuid")) return;
    db.beginTransaction();
    new SqlHelper();
    db.execSQL(SqlHelper.addColumnSql("user", "officeGuid", "text", null));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
