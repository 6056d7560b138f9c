/*
 * Creates the evaluationNote table when no table of that name exists yet. It runs the table and
 * index statements generated from the entity class in one transaction.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.evaluations.models.EvaluationNote;

public class EvaluationNoteMigration implements Migration {


  @Override public void migrate(SQLiteDatabase db) {
    createEvaluationNoteTable(db);
  }

  /**
   * The statements are built before the transaction begins, so a failure while reading the entity
   * class leaves no transaction open.
   */
  private void createEvaluationNoteTable(SQLiteDatabase db) {
    if (SqlHelper.hasTable(db, "evaluationNote")) return;
    ArrayList<String> statements = SqlHelper.createTableSql(EvaluationNote.class);
    db.beginTransaction();
    DatabaseHelper.executeStatements(db, statements);
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
