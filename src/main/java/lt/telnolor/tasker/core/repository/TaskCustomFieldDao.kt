/*
 * Custom field definitions for tasks: GenericObservableDao plus a getAll that emits the whole
 * list.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity

interface TaskCustomFieldDao : GenericObservableDao<TaskCustomFieldEntity> {
    fun getAll(): Observable<List<TaskCustomFieldEntity>>
}
