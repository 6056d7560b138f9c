package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * Adds equipmentGuid column to work
 */
class WorkEquipmentGuidMigration : Migration {
    /**
     * Existing work rows get null in equipmentGuid, because no default is given.
     */
    override fun migrate(db: SQLiteDatabase) {
        if (db.hasColumn("work", "equipmentGuid")) {
            // no migration is needed
            return
        }

        // begin transaction
        db.beginTransaction()

        // create new column for work
        db.execSQL(addColumnSql("work", "equipmentGuid", "TEXT", null))

        // end transaction
        db.setTransactionSuccessful()
        // This line is not reached if adding the column throws.
        db.endTransaction()
    }
}
