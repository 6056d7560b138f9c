package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * Adds type column to object
 */
class ObjectTypeMigration : Migration {
    /**
     * The column and the version reset are committed together, so the reset runs only once.
     */
    override fun migrate(db: SQLiteDatabase) {
        if (db.hasColumn("object", "type")) {
            // no migration is needed
            return
        }

        // begin transaction
        db.beginTransaction()

        // create new column for object
        db.execSQL(addColumnSql("object", "type", "TEXT", null))

        // reset object versions
        db.execSQL("UPDATE object SET version=0")

        // end transaction
        db.setTransactionSuccessful()
        db.endTransaction()
    }
}
