/*
 * Flattens equipment into a display list, putting a header with the object title before the first
 * item and before each item whose object GUID differs from the previous item's.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment

import lt.telnolor.tasker.core.ui.list.holder.TaskItemHeaderViewModel as HeaderItem
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

fun buildItemsWithHeaders(items: List<Equipment>): List<TaskListItem> {

    val result = mutableListOf<TaskListItem>()

    if (items.isEmpty())
        return result

    items.forEachIndexed { index, item ->

        if (index == 0) {
            result.add(HeaderItem(item.objectTitle, false))
            result.add(item)
            return@forEachIndexed
        }

        val previousItem = items[index - 1]

        // Only neighbours are compared, so object GUIDs A, A, B, A give three headers.
        if (previousItem.objectGuid == item.objectGuid) {
            result.add(item)
        } else {
            result.add(HeaderItem(item.objectTitle, false))
            result.add(item)
        }

    }

    return result
}
