/*
 * Object file entities, with list queries by object guid or by task guid, each emitted as an
 * Observable.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.ObjectFileEntity

interface ObjectFileDao : GenericObservableDao<ObjectFileEntity> {
    fun getByObject(objectGuid: String): Observable<List<ObjectFileEntity>>
    fun getByTask(taskGuid: String): Observable<List<ObjectFileEntity>>
}
