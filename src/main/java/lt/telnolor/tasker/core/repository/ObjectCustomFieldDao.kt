/*
 * Custom field definitions for objects: GenericObservableDao plus a getAll that emits the whole
 * list.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity

interface ObjectCustomFieldDao : GenericObservableDao<ObjectCustomFieldEntity> {
    fun getAll(): Observable<List<ObjectCustomFieldEntity>>
}
