/*
 * Custom field values for tasks, with one query that emits the list for a given task guid.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity

interface TaskCustomValueDao : GenericObservableDao<TaskCustomValueEntity> {
    fun getByTask(taskGuid: String): Observable<List<TaskCustomValueEntity>>
}
