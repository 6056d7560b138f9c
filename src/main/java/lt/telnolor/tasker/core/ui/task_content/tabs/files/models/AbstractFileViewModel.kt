/*
 * Base for file rows in a task's files list. The creation date serves as the list item time, every
 * row uses one shared layout, and subclasses decide whether the file can sync.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.files.models

import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.demo.R
import org.threeten.bp.OffsetDateTime

abstract class AbstractFileViewModel(open val fileName: String,
                                     open val createdDate: OffsetDateTime,
                                     open var isChecked: Boolean = false): TaskListItem {

    override val itemDateTime: OffsetDateTime
        get() = createdDate
    override val layoutResId: Int
        get() = R.layout.tabs_adapter_file_item
    /**
     * isChecked is a var, so selection can change in place without rebuilding the row.
     */
    abstract fun canSync(): Boolean
}
