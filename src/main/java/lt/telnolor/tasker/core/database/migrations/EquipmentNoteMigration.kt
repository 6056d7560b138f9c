package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * Adds note column to equipment_actions
 */
class EquipmentNoteMigration : Migration {
    /**
     * Both the new column and the version reset are committed together, so a second run sees the
     * column and skips the reset.
     */
    override fun migrate(db: SQLiteDatabase) {
        if (db.hasColumn("equipment_actions", "note")) {
            // no migration is needed
            return
        }

        // begin transaction
        db.beginTransaction()

        // create new column for equipment_actions
        db.execSQL(addColumnSql("equipment_actions", "note", "TEXT", null))

        // reset equipment model versions
        db.execSQL("UPDATE equipment_models SET version=0")

        // end transaction
        db.setTransactionSuccessful()
        db.endTransaction()
    }
}
