/*
 * Groups one task with its client, object, type, three nullable users and a set of task-mate
 * chips; as a data class, its equality covers all eight fields.
 */
package lt.telnolor.tasker.core.model

import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem

data class TaskInfoViewModel(
        val taskViewModel: TaskViewModel,
        val clientViewModel: ClientViewModel,
        val objectViewModel: ObjectViewModel,
        val taskTypeViewModel: TaskTypeViewModel,
        val createdUserViewModel: UserViewModel?,
        val formerUserViewModel: UserViewModel?,
        val assignorUserViewModel: UserViewModel?,
        val taskMateChips: HashSet<TaskChipItem>)
