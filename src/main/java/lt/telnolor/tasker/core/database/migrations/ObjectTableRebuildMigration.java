/*
 * Rebuilds the object table so its schema matches the current ObjectEntity definition, while
 * keeping the data in a fixed list of columns.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.models.ObjectEntity;

public class ObjectTableRebuildMigration implements Migration {
  // Recreates the object table (copying the listed columns over) unless warrantyRequired is already an integer column.
  @Override public void migrate(SQLiteDatabase db) {
    if(SqlHelper.hasColumnOfType(db,  "object", "warrantyRequired", "integer")) return;
    db.beginTransaction();
    // The old table is renamed to _object so the new table can take the original name; rows are
    // then copied back and the renamed table is dropped.
    String tempTable = String.format("_%s", "object");
    db.execSQL(SqlHelper.renameTableSql( "object", tempTable));
    DatabaseHelper.executeStatements(db, SqlHelper.createTableSql(ObjectEntity.class));

    // Only these columns are copied, and each must exist in both tables. Any other column of the
    // new table, warrantyRequired among them, is filled with its declared default or null.
    String[] columnsToSave = new String[] {
        "address",
    "apartmentNumber",
    "city",
    "clientGuid",
    "latitude",
    "longitude",
    "note",
    "objectCode",
    "serialNumber",
    "signatureCode",
    "title",
    "type",
    "created",
    "_dataStatus",
    "deleted",
    "guid",
    "updated",
    "version",
    "warrantyIndicator"
    };
    db.execSQL(SqlHelper.copyColumnsSql("object", columnsToSave, tempTable));
    db.execSQL(SqlHelper.dropTableSql(tempTable));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
