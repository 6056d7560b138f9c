/*
 * Builds one InfoItem from the current cursor row, titled by objectTitle. Null text columns become
 * empty strings through orEmpty, while objectGuid passes as read.
 */
package lt.telnolor.tasker.core.mappers.cursor

import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.ui.info.list.item.InfoItem

object ObjectRowMapper {

    fun mapObjectInfo(c: CursorColumnReader): InfoItem =
        InfoItem(
            c.readString("objectGuid"),
            c.readString("objectTitle").orEmpty(),
            c.readString("objectAddress").orEmpty(),
            c.readString("objectSerialNumber").orEmpty(),
            c.readString("clientTitle").orEmpty(),
            c.readString("clientGuid").orEmpty()
        )
}
