/*
 * Wraps a HashSet of TaskChipItem, so the mates have no defined order.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info.item

import lt.telnolor.tasker.core.ui.commons.elements.chips.mates.TaskChipItem

class TaskMatesItem(val mates: HashSet<TaskChipItem>) : InfoItem
