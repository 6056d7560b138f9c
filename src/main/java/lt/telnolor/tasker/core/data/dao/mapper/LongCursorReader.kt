package lt.telnolor.tasker.core.data.dao.mapper

import android.database.Cursor
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

/**
 * Reads column 0 of the first row; nothing guards an empty cursor here.
 */
class LongCursorReader : Processor<Long?>{
    override fun call(cursor: Cursor?): Long {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        // The return value is ignored, so getLong runs even when there is no first row.
        cursor.moveToFirst()
        return cursor.getLong(0)
    }

}
