package lt.telnolor.tasker.core.ui.list.holder

import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime
/**
 * Row model for a text header; the bold flag is not read by HeaderViewHolder.
 */
data class TaskItemHeaderViewModel(
    val header: String,
    val bold: Boolean
) : TaskListItem {
    // headers carry no date of their own, so the current time is reported
    override val itemDateTime: OffsetDateTime
        get() = OffsetDateTime.now()

    override val layoutResId: Int
        get() = R.layout.tabs_adapter_header
}
