package lt.telnolor.tasker.core.data.dao.mapper

import android.database.Cursor
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

/**
 * Reads column 0 of the first row; an empty cursor yields null.
 */
class LongCursorReader : Processor<Long?>{
    override fun call(cursor: Cursor?): Long? {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        // When there is no first row, nothing is read.
        if (!cursor.moveToFirst()) return null
        return cursor.getLong(0)
    }

}
