/*
 * Adds a DOUBLE vat column with no default to the standartizedWork table, leaving existing rows
 * null, and skips when that column already exists.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class WorkVatMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        if (SqlHelper.hasColumn(db, "standartizedWork", "vat")) return;
        db.beginTransaction();
        new SqlHelper();
        db.execSQL(SqlHelper.addColumnSql("standartizedWork", "vat",
                "DOUBLE", null));
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
