package lt.telnolor.tasker.core.ui.tabs

import lt.telnolor.tasker.client.ui.task_content.info.materials.MaterialViewModel
import lt.telnolor.tasker.core.ui.list.holder.TaskItemDateHeaderViewModel
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

// Sorts the items newest first and puts a header before each item whose date group differs from the previous one.
fun buildGroupedItems(items: List<MaterialViewModel>, currency: String): List<TaskListItem> {
    // Sorting newest first lets a header be added only when the date group changes between
    // neighbours.
    val sorted = items.sortedByDescending { it.createdDate }
    val result = ArrayList<TaskListItem>()
    // An empty input yields an empty list with no header.
    if (sorted.isEmpty()) return result
    // Sets the currency on every input item as a side effect.
    sorted.forEachIndexed { index, item ->
        item.currency = currency
        when (index) {
            0 -> {
                result.add(TaskItemDateHeaderViewModel(item.createdDate))
                result.add(item)
            }
            in 1..sorted.size -> {
                val previous = sorted[index - 1]
                // Items sharing the same toLocalDate() value of createdOn stay under one header.
                if (previous.createdDate.toLocalDate() == item.createdDate.toLocalDate()) {
                    result.add(item)
                } else {
                    result.add(TaskItemDateHeaderViewModel(item.createdDate))
                    result.add(item)
                }
            }
        }
    }
    return result
}
