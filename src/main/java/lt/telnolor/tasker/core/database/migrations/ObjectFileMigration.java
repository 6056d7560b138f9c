/*
 * Creates the objectFile table and its indexes, built from the annotated fields of its entity
 * class, in one transaction unless a table with that name already exists.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.models.ObjectFileEntity;

public class ObjectFileMigration implements Migration {
  @Override public void migrate(SQLiteDatabase db) {
    if (SqlHelper.hasTable(db, "objectFile")) return;
    db.beginTransaction();
    DatabaseHelper.executeStatements(db, SqlHelper.createTableSql(ObjectFileEntity.class));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
