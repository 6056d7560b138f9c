/*
 * Carries one load result: the logged-in user guid, the task, its form count and its evaluation
 * rows.
 */
package lt.telnolor.tasker.core.ui.j.a.service

import lt.telnolor.tasker.core.models.TaskEntity

data class TaskFormDto(
    val loggedInUserGuid: String,
    val task: TaskEntity,
    val formsCount: Long,
    val items: List<EvaluationsFormsViewModel>
)
