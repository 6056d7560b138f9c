package lt.telnolor.tasker.core.ui.work2

import lt.telnolor.tasker.core.ui.list.holder.TaskItemDateHeaderViewModel as DateHeaderItem
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

/**
 * Object responsible for grouping List<TaskListItem> to date series
 * */
object WorkItemGrouper {
    /**
     * Transform original list of items into order with added DateHeaders
     * @param items [List]
     * @return [List]
     */
    fun withDateHeaders(items: List<TaskListItem>): List<TaskListItem> {
        // Inserts a DateHeaderItem before the first item and wherever toLocalDate() of dateTime differs
        // from the previous item. Input is expected to be sorted already; headers repeat if equal
        // keys are not adjacent.
        val checkedItems: MutableList<TaskListItem> = ArrayList()
        // An empty input gives an empty list with no header.
        if (items.isEmpty()) {
            return checkedItems
        }
        for (index in items.indices) {
            val currentItem = items[index]
            if (index == 0) {
                checkedItems.add(DateHeaderItem(currentItem.itemDateTime))
                checkedItems.add(currentItem)
            } else {
                val previousItem = items[index - 1]
                if (previousItem.itemDateTime.toLocalDate() == currentItem.itemDateTime.toLocalDate()) {
                    checkedItems.add(currentItem)
                } else {
                    checkedItems.add(DateHeaderItem(currentItem.itemDateTime))
                    checkedItems.add(currentItem)
                }
            }
        }
        return checkedItems
    }
}
