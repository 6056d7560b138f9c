/*
 * Extends the generic observable data access contract for client custom field entities with a
 * parameterless getter that returns a list.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity

interface ClientCustomFieldDao: GenericObservableDao<ClientCustomFieldEntity> {

    fun getAll(): Observable<List<ClientCustomFieldEntity>>
}
