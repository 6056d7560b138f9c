/*
 * Groups a user guid, a task entity and a list of items into one value; equality compares all
 * three.
 */
package lt.telnolor.tasker.core.ui.work2

import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

data class WorkViewModelStatus(
    val userGuid: String,
    val taskEntity: TaskEntity,
    val itemList: List<TaskListItem>
)
