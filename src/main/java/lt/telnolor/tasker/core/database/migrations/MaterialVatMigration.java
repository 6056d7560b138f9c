/*
 * Adds a DOUBLE vat column without a default to the standartizedMaterial table, so existing rows
 * hold null, and skips when the column exists.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

public class MaterialVatMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        if (SqlHelper.hasColumn(db, "standartizedMaterial", "vat")) return;
        db.beginTransaction();
        new SqlHelper();
        db.execSQL(SqlHelper.addColumnSql("standartizedMaterial", "vat",
                "DOUBLE", null));
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
