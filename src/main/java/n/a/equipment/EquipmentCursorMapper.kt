/*
 * Turns each row of a query cursor into a DeviceItem, keeping cursor order, as a processor for
 * UriQueryBuilder queries.
 */
package n.a.equipment

import android.database.Cursor
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.dao.EquipmentJoinMapper
import lt.telnolor.tasker.core.ui.info.list.device.DeviceItem
import lt.telnolor.tasker.core.utils.UriQueryBuilder

/**
 * Maps cursor to [DeviceItem] list
 */
class EquipmentCursorMapper : UriQueryBuilder.Processor<List<DeviceItem>> {

    override fun call(cursor: Cursor?): List<DeviceItem>? {
        // A null cursor gives an empty list, never null; an empty cursor also gives an empty list
        // because moveToFirst returns false.
        if (cursor == null) return listOf()
        val array = ArrayList<DeviceItem>()
        val reader = CursorColumnReader(cursor)
        if (cursor.moveToFirst()) {
            do {
                val deviceItem = EquipmentJoinMapper.fromParser(reader)
                array.add(deviceItem)
            } while (cursor.moveToNext())
        }

        return array
    }
}
