/*
 * Extends generic data access for user task time entities with a count keyed by guid, emitted as
 * an Int.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity

interface UserTaskTimeDao: GenericObservableDao<UserTaskTimeEntity> {

    fun countByGuid(guid: String): Observable<Int>
}
