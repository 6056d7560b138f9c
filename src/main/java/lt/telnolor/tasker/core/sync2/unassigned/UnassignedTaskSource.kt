/*
 * Read side for unassigned tasks: a stream of the task list, and an assignment result stream for
 * each task.
 */
package lt.telnolor.tasker.core.sync2.unassigned

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.UnassignedTaskEntity
import lt.telnolor.tasker.core.unassigned.detail.AssignmentResult

interface UnassignedTaskSource {
    fun observeUnassignedTasks(): Observable<List<UnassignedTaskEntity>>

    fun observeTaskDetail(taskGuid: String): Observable<AssignmentResult>
}
