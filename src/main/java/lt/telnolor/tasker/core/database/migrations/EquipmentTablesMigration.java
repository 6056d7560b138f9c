/*
 * Creates the four equipment tables in a fixed order: equipment, model, action, then file. Each
 * table's SQL is generated from its entity class's annotated column fields. Every table has its
 * own step that first checks sqlite_master for the table. It then runs the CREATE TABLE and index
 * statements in a separate transaction, so running this again only creates the tables that are
 * still missing.
 */
package lt.telnolor.tasker.core.database.migrations;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import lt.telnolor.tasker.core.database.DatabaseHelper;
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity;
import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity;

public class EquipmentTablesMigration implements Migration {

  public EquipmentTablesMigration() {
  }

  /**
   * Each step opens and commits its own transaction, so tables created by earlier steps are
   * already committed when a later step runs.
   */
  @Override public void migrate(SQLiteDatabase db) {
    createEquipmentTable(db);
    createEquipmentModelTable(db);
    createEquipmentActionTable(db);
    createEquipmentFileTable(db);
  }

  /**
   * The statement list holds the CREATE TABLE first, followed by one CREATE INDEX for each column
   * marked with Index.
   */
  private void createEquipmentTable(SQLiteDatabase db) {
    if (SqlHelper.hasTable(db, "equipments")) return;
    db.beginTransaction();
    ArrayList<String> statements = SqlHelper.createTableSql(EquipmentEntity.class);
    DatabaseHelper.executeStatements(db, statements);
    db.setTransactionSuccessful();
    db.endTransaction();
  }

  private void createEquipmentActionTable(SQLiteDatabase db) {
    if (SqlHelper.hasTable(db, "equipment_actions")) return;
    db.beginTransaction();
    ArrayList<String> statements = SqlHelper.createTableSql(EquipmentActionEntity.class);
    DatabaseHelper.executeStatements(db, statements);
    db.setTransactionSuccessful();
    db.endTransaction();
  }

  private void createEquipmentFileTable(SQLiteDatabase db) {
    if (SqlHelper.hasTable(db, "equipment_files")) return;
    db.beginTransaction();
    ArrayList<String> statements = SqlHelper.createTableSql(EquipmentFileEntity.class);
    DatabaseHelper.executeStatements(db, statements);
    db.setTransactionSuccessful();
    db.endTransaction();
  }

  private void createEquipmentModelTable(SQLiteDatabase db) {
    if (SqlHelper.hasTable(db, "equipment_models")) return;
    db.beginTransaction();
    ArrayList<String> statements = SqlHelper.createTableSql(EquipmentModelEntity.class);
    DatabaseHelper.executeStatements(db, statements);
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
