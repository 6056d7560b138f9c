/*
 * Creates the travel table, adds nine columns across the task, client, work and taskType tables,
 * and then rewrites existing task statuses and work types, all in one transaction. The data
 * updates run after the ALTER statements, so the new workType column exists when
 * setDefaultWorkType fills it.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.models.TravelEntity;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.models.WorkType;

public class TaskTravelMigration implements lt.telnolor.tasker.core.database.migrations.Migration {
  @Override public void migrate(SQLiteDatabase db) {
    new SqlHelper();
    db.beginTransaction();
    // No existence checks come before these statements, so the migration expects a schema that has
    // neither the travel table nor any of the columns added below.
    DatabaseHelper.executeStatements(db, SqlHelper.createTableSql(TravelEntity.class));
    List<String> statements = new ArrayList<>();
    statements.add(SqlHelper.addColumnSql("task", "traveling", "integer", null));
    statements.add(SqlHelper.addColumnSql("task", "timeTraveled", "integer", null));
    statements.add(SqlHelper.addColumnSql("task", "summaryDuration", "integer", null));
    statements.add(SqlHelper.addColumnSql("task", "totalWorkUnits", "integer", null));
    statements.add(
        SqlHelper.addColumnSql("task", "stopStatusMessage", "text", null));
    statements.add(
        SqlHelper.addColumnSql("client", "clientType", "integer", null));
    statements.add(
        SqlHelper.addColumnSql("work", "workType", "integer", null));
    statements.add(
        SqlHelper.addColumnSql("work", "unit", "integer", null));
    statements.add(SqlHelper.addColumnSql("taskType", "reminderType", "integer", null));
    DatabaseHelper.executeStatements(db, statements);
    // Both updates share the transaction with the schema changes, so the data rewrites commit
    // together with the new columns.
    setStoppedStatus(db);
    setDefaultWorkType(db);

    db.setTransactionSuccessful();
    db.endTransaction();
  }

  private void setStoppedStatus(SQLiteDatabase db) {
    ContentValues defaultStopStatus = new ContentValues();
    defaultStopStatus.put("status", TaskStatus.STOPPED.getValue());
    // Every task whose status is one of the six codes 301 to 306 is set to the STOPPED value; all
    // other statuses stay unchanged.
    db.update("task", defaultStopStatus, "status IN (301,302,303,304,305,306)", null);
  }

  private void setDefaultWorkType(SQLiteDatabase db) {
    ContentValues defaultWorkType = new ContentValues();
    defaultWorkType.put("workType", WorkType.HOURS.getValue());
    // Only rows where workType is still null are filled with the HOURS value, which right after
    // the ALTER above means every existing work row.
    db.update("work", defaultWorkType, "workType IS NULL ", null);
  }
}
