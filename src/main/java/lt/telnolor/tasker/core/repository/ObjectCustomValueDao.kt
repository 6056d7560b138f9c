/*
 * Custom field values for objects, with one query that emits the list belonging to a given object
 * guid.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity

interface ObjectCustomValueDao : GenericObservableDao<ObjectCustomValueEntity> {
    fun getByObject(objectGuid: String): Observable<List<ObjectCustomValueEntity>>
}
