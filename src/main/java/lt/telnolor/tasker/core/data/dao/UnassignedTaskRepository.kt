/*
 * Passes unassigned-task listing and task requests straight through to the source's observables,
 * with no caching or mapping.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.repository.UnassignedTaskDao
import lt.telnolor.tasker.core.models.UnassignedTaskEntity
import lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource
import lt.telnolor.tasker.core.unassigned.detail.AssignmentResult

class UnassignedTaskRepository(
    val source: UnassignedTaskSource
) : UnassignedTaskDao {

    override fun getAll(): Observable<List<UnassignedTaskEntity>> {
        return source.observeUnassignedTasks()
    }

    /**
     * Returns the source's detail stream for the GUID unchanged as the assignment result.
     */
    override fun requestTask(taskGuid: String): Observable<AssignmentResult> {
        return source.observeTaskDetail(taskGuid)
    }
}
