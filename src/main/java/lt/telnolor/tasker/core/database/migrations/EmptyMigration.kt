package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * A migration class which does nothing.
 */
class EmptyMigration : Migration {
    /**
     * This creates a list and discards it, so the database is not touched.
     */
    override fun migrate(db: SQLiteDatabase) {
        arrayListOf<List<String>>()
    }
}
