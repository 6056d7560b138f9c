package lt.telnolor.tasker.core.ui.routehistory

import lt.telnolor.tasker.core.ui.list.holder.TaskItemDateHeaderViewModel as DateHeaderItem
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

/**
 * Puts a date header before the first item and before every item whose date differs from the previous one.
 */
fun groupByHeader(items: List<RouteHistoryItem>): List<TaskListItem> {
    // An empty input gives an empty list with no headers.
    val taskList =  arrayListOf<TaskListItem>()

    if (items.isEmpty()) {
        return taskList
    }

    items.forEachIndexed { index, taskHistoryItem ->
        when {
            index == 0 -> {
                taskList.add(DateHeaderItem(taskHistoryItem.createdDate))
                taskList.add(taskHistoryItem)
            }
            else -> {
                // Despite its name, this is the previous item, so a header is added only where
                // toLocalDate() differs from the item before. For toLocalDate() values A, A, B the result is header,
                // item, item, header, item.
                val nextIndex = index - 1
                val nextTaskItem = items[nextIndex]
                when {
                    // Items are expected in date order already; the same toLocalDate() value seen apart
                    // again gets a second header.
                    nextTaskItem.createdDate.toLocalDate()
                            == taskHistoryItem.createdDate.toLocalDate() ->
                        taskList.add(taskHistoryItem)
                    else -> {
                        taskList.add(DateHeaderItem(taskHistoryItem.createdDate))
                        taskList.add(taskHistoryItem)
                    }
                }
            }
        }
    }

    return taskList
}
