package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * Adds _previousObjectGuid column to equipment_actions.
 */
class EquipmentPreviousGuidMigration : Migration {
    /**
     * The column is added as nullable TEXT with no default, so existing rows read it as null.
     */
    override fun migrate(db: SQLiteDatabase) {
        if (db.hasColumn("equipment_actions", "_previousObjectGuid")) {
            // no migration is needed
            return
        }

        // begin transaction
        db.beginTransaction()

        // create new column for equipmentAction
        db.execSQL(addColumnSql("equipment_actions", "_previousObjectGuid", "TEXT", null))

        // end transaction
        db.setTransactionSuccessful()
        // If the column statement throws, this line is not reached and the transaction stays open.
        db.endTransaction()
    }
}
