/*
 * Adds a nullable phone text column to the user table inside a transaction, and does nothing when
 * the table already has that column.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class UserPhoneMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        if (SqlHelper.hasColumn(db, "user", "phone")) return;
        db.beginTransaction();
        db.execSQL(SqlHelper.addColumnSql("user", "phone", "text", null));
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
