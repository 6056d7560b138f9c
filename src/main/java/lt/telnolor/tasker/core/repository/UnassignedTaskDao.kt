/*
 * Stands apart from GenericObservableDao. It only lists unassigned tasks and requests one by guid,
 * emitting an AssignmentResult.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.UnassignedTaskEntity
import lt.telnolor.tasker.core.unassigned.detail.AssignmentResult

interface UnassignedTaskDao {
    fun getAll(): Observable<List<UnassignedTaskEntity>>
    fun requestTask(guid: String): Observable<AssignmentResult>

}
