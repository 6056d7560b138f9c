package lt.telnolor.tasker.core.dao2

import android.database.Cursor
import lt.telnolor.tasker.core.TaskStatus
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

/**
 * Reads column 0 of the first row as the task's object guid; null when there is no row or the value
 * is NULL.
 */
class ObjectGuidReader : Processor<String> {
    override fun call(cursor: Cursor?): String? {
        // A null cursor is an error here, not an empty result.
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        if (!cursor.moveToFirst() || cursor.isNull(0)) return null
        return cursor.getString(0)
    }
}

/**
 * True when any row of the task_last_task_status join has the in-progress status.
 */
class CompletedReader : Processor<Boolean> {
    override fun call(cursor: Cursor?): Boolean? {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        val statusIndex = cursor.getColumnIndex("status")
        // A missing status column and an empty cursor both give false, never null.
        if (statusIndex == -1 || !cursor.moveToFirst()) return false
        do {
            // NULL status rows are skipped, because getInt would read them as 0.
            if (!cursor.isNull(statusIndex)
                && cursor.getInt(statusIndex) == TaskStatus.IN_PROGRESS.getValue()) {
                return true
            }
        } while (cursor.moveToNext())
        return false
    }
}

/**
 * Reads the MAX(updated) value from column 0; null when the table has no matching row.
 */
class MaxUpdatedReader : Processor<String> {
    override fun call(cursor: Cursor?): String? {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        if (!cursor.moveToFirst() || cursor.isNull(0)) return null
        return cursor.getString(0)
    }
}

/**
 * Collects column 0 of every row, in cursor order.
 */
class GuidListReader : Processor<List<String>> {
    override fun call(cursor: Cursor?): List<String>? {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        // Presized to the row count; an empty cursor gives an empty list, never null.
        val guids = ArrayList<String>(cursor.count)
        if (cursor.moveToFirst()) {
            do {
                guids.add(cursor.getString(0))
            } while (cursor.moveToNext())
        }
        return guids
    }
}

/**
 * True when the query matched at least one row.
 */
class ArchivedReader : Processor<Boolean> {
    override fun call(cursor: Cursor?): Boolean? {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        // Only the row count is used, and the cursor is never moved.
        return cursor.count > 0
    }
}
