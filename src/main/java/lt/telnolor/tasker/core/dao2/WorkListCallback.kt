/*
 * Converts every row of a work query cursor into a WorkViewModel, stamping each with the currency
 * given at construction. Work columns are read through the entity's constants. Price, duration,
 * unit, userGuid, name and surname are read by literal names, so the query feeding this processor
 * must supply those columns.
 */
package lt.telnolor.tasker.core.dao2

import android.database.Cursor
import lt.telnolor.tasker.core.cursor.CursorColumnReader
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.ui.commons.text2.joinNonEmptyWithSpace
import lt.telnolor.tasker.core.ui.work2.WorkViewModel
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class WorkListCallback(private val currency : String) : UriQueryBuilder.Processor<List<WorkViewModel>> {

    override fun call(cursor: Cursor?): List<WorkViewModel> {
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) {
            return emptyList()
        }
        val items = mutableListOf<WorkViewModel>()
        val reader = CursorColumnReader(cursor)

        if(cursor.moveToFirst() ){
            do {
                val price: Int? = reader.readInteger("price")
                val duration: Int? = reader.readInteger("duration")
                val unit: Int? = reader.readInteger("unit")

                // isFilled needs a price plus either duration or unit: price 50, duration null,
                // unit 3 gives true; price null with both others set gives false. Guid and title
                // are required, and the call throws when either is null.
                val item = WorkViewModel(
                    workGuid = reader.readString(WorkEntity.GUID)!!,
                    title = reader.readString(WorkEntity.TITLE)!!,
                    createdDate = reader.readDateTime(WorkEntity.CREATED),
                    type = WorkType.parse(reader.readInteger(WorkEntity.WORKTYPE)),
                    isFilled = price != null && (duration != null || unit != null),
                    currency = currency,
                    quantity = unit,
                    duration = duration,
                    price = price,
                    userGuid = reader.readString("userGuid"),
                    userNameSurname = joinNonEmptyWithSpace(
                        reader.readString("name"),
                        reader.readString("surname")
                    ).toString()
                )

                items.add(item)
            } while (cursor.moveToNext())

        }

        return items.toList()

    }
}
