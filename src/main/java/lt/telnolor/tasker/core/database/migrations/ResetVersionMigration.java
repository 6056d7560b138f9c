/*
 * Zeroes the version column of every row in the tables registered with ProviderSchema. It resolves
 * each provider URI to its entity class and that class's Table name, and does all the updates in
 * one transaction.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;

public class ResetVersionMigration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        resetVersions(db);
    }

    // Sets the version of every row in every existing entity table back to 0.
    private void resetVersions(SQLiteDatabase db) {

        ContentValues versionReset = new ContentValues();
        versionReset.put("version", 0);
        db.beginTransaction();
        for (Uri uri : ProviderSchema.getAllUris()) {
            Class<?> entityClass = ProviderSchema.getEntityClass(uri);
            Table annotation = entityClass.getAnnotation(Table.class);
            // Classes without a Table annotation and tables not yet created are skipped, so the
            // update only reaches tables that are present in the schema.
            if (annotation == null) continue;
            String tableName = annotation.value();
            if (!SqlHelper.hasTable(db, tableName)) continue;
            // A null where clause updates every row, and each table reached here is expected to
            // have a version column.
            db.update(tableName, versionReset, null, null);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

}
