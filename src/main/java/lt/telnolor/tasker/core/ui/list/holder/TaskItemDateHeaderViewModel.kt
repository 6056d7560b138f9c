package lt.telnolor.tasker.core.ui.list.holder

import lt.telnolor.tasker.demo.R
import org.threeten.bp.k_2

/**
 * Row model for a date header; its time is the date it shows.
 */
data class TaskItemDateHeaderViewModel(
    val dateTime: k_2
) : TaskListItem {
    override val itemDateTime: k_2
        get() = dateTime

    override val layoutResId: Int
        get() = R.layout.tabs_adapter_date_header
}
