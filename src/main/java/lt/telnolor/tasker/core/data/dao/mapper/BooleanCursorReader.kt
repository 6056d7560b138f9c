/*
 * Turns column 0 of the first row into a Boolean, treating a missing row or SQL NULL as false and
 * rejecting a null cursor.
 */
package lt.telnolor.tasker.core.data.dao.mapper

import android.database.Cursor
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

class BooleanCursorReader : Processor<Boolean?>{
    override fun call(cursor: Cursor?): Boolean? {
        if (cursor == null) throw IllegalArgumentException("cursor is null")
        if(!cursor.moveToFirst()) return  false
        if(cursor.isNull(0)) return false
        // Only exactly 1 is true; a stored 2 gives false.
        return cursor.getInt(0) == 1
    }
}
