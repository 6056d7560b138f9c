/*
 * Maps one cursor row to a PlaceItem. The reader's typed calls read isScanned as a boolean and
 * scanTime as a date-time, and the rest as strings.
 */
package lt.telnolor.tasker.core.mappers.cursor

import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceItem

object PlaceRowMapper {

    fun mapPlace(c: CursorColumnReader): PlaceItem =
        PlaceItem(
            placeGuid = c.readString("placeGuid"),
            note = c.readString("placeRecordGuid"),
            title = c.readString("title"),
            description = c.readString("note"),
            scanned = c.readBoolean("isScanned"),
            scanTime = c.readDateTime("scanTime")
        )
}
