/*
 * List item for a date header row: its reported date-time is the header's own date, and it
 * inflates the date header layout.
 */
package lt.telnolor.tasker.core.ui.list.holder

import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime
data class TaskItemDateHeaderViewModel(
    val dateTime: OffsetDateTime
) : TaskListItem {
    override val itemDateTime: OffsetDateTime
        get() = dateTime

    override val layoutResId: Int
        get() = R.layout.tabs_adapter_date_header
}
