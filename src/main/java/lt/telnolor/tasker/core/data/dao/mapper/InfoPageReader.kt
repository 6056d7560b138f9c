/*
 * Turns every cursor row into a DeviceItem through EquipmentJoinMapper and returns them as one
 * PageSlice positioned by the given load parameters.
 */
package lt.telnolor.tasker.core.data.dao.mapper

import android.database.Cursor
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.dao.EquipmentJoinMapper
import lt.telnolor.tasker.core.v.b.paging.LoadParams
import lt.telnolor.tasker.core.v.b.paging.PageSlice
import lt.telnolor.tasker.core.ui.info.list.device.DeviceItem
import lt.telnolor.tasker.core.utils.UriQueryBuilder.Processor

class InfoPageReader(
    private val loadParams: LoadParams
): Processor<PageSlice<DeviceItem>>{

    override fun call(cursor: Cursor?): PageSlice<DeviceItem> {
        // A null cursor yields an empty slice at position 0 instead of an exception, unlike the
        // entity readers.
        if (cursor == null) return PageSlice(emptyList(), 0, 0, false)
        val resultList = mutableListOf<DeviceItem>()
        // Created once and reused while the cursor advances row by row.
        val columnReader =
            CursorColumnReader(cursor)
        if(cursor.moveToFirst()){
            do{
                val itemData = EquipmentJoinMapper.fromParser(columnReader)
                resultList.add(itemData)
            }while (cursor.moveToNext())
        }

        // The end is offset plus row count: offset 40 with 20 rows spans 40 to 60.
        return PageSlice(
            resultList,
            loadParams.offset,
            loadParams.offset + cursor.count,
            loadParams.forAppend
        )
    }

}
