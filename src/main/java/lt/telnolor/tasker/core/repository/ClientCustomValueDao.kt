/*
 * Extends the generic observable data access contract for client custom value entities with a list
 * lookup that takes one guid string.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity

interface ClientCustomValueDao: GenericObservableDao<ClientCustomValueEntity> {

    fun getByField(guid: String): Observable<List<ClientCustomValueEntity>>
}
