/*
 * Receives tap and long-press events for list items of type T.
 */
package lt.telnolor.tasker.core.ui.tabs

import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface TabClickListener<T : TaskListItem> {
    fun onClick(item: T)
    fun onLongClick(item: T): Boolean
}
