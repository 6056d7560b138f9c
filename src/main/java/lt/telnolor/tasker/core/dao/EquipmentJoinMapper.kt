/*
 * Builds one DeviceItem from the current row of a cursor reader, reading columns by the aliases a
 * joined equipment and model query must provide. Every text column except the equipment guid falls
 * back to an empty string when the reader returns null.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.ui.info.list.device.DeviceItem

object EquipmentJoinMapper {

    fun fromParser(parser: CursorColumnReader): DeviceItem {
        // This value has no default, so a null guid is passed to DeviceItem unchanged.
        val equipmentGuid = parser.readString("equipmentGuid")

        val equipmentModelTitle = parser.readString("modelTitle") ?: ""
        val equipmentModelGuid = parser.readString("modelGuid") ?: ""

        val equipmentTitle = parser.readString("equipmentTitle") ?: ""
        val equipmentSerialNumber = parser.readString("equipmentSerialNumber") ?: ""
        val equipmentNote = parser.readString("equipmentNote") ?: ""

        return DeviceItem(
            equipmentGuid,
            equipmentModelTitle,
            equipmentModelGuid,
            equipmentTitle,
            equipmentSerialNumber,
            equipmentNote
        )
    }

}
