/*
 * An immutable list row for one place of a task, pointing at the places row layout and carrying
 * its scan state. Its item time is fixed when the object is built, not taken from scanTime.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

class PlaceItem(
        val placeGuid: String,
        val note: String?,
        val title: String,
        val description: String?,
        val scanned: Boolean?,
        val scanTime: OffsetDateTime?
) : TaskListItem {

    override val layoutResId: Int
        get() = R.layout.tabs_adapter_places_item

    val createdDate = OffsetDateTime.now()
    override val itemDateTime: OffsetDateTime
        get() = createdDate
}
