/*
 * Adds an executorGuid text column to the task table, then creates the executor table from its
 * entity class. Each step skips itself when its target already exists and commits in its own
 * transaction.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.models.ExecutorEntity;

public class ExecutorMigration implements Migration {

  @Override public void migrate(SQLiteDatabase db) {
    addExecutorGuidColumn(db);
    createExecutorTable(db);
  }

  /**
   * Being public, this can be called apart from migrate, and it does nothing once the executor
   * table exists.
   */
  public void createExecutorTable(SQLiteDatabase db) {
    if (SqlHelper.hasTable(db, "executor")) return;
    db.beginTransaction();
    DatabaseHelper.executeStatements(db, SqlHelper.createTableSql(ExecutorEntity.class));
    db.setTransactionSuccessful();
    db.endTransaction();
  }

  public void addExecutorGuidColumn(SQLiteDatabase db) {
    if (SqlHelper.hasColumn(db, "task", "executorGuid")) return;
    db.beginTransaction();
    db.execSQL(
        SqlHelper.addColumnSql("task", "executorGuid", "text", null));
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
