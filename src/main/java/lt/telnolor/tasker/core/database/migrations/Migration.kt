package lt.telnolor.tasker.core.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * Implementations check whether their change is already present before applying it, so running one
 * a second time is harmless.
 */
interface Migration {
    /**
     * Applies this schema change to the given database.
     */
    fun migrate(db: SQLiteDatabase)
}
