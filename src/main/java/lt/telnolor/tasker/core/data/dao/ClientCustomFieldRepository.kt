/*
 * Wraps the blocking query for all client custom fields in an Observable that emits one list and
 * then completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.repository.ClientCustomFieldDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.dao.CustomFieldRepository
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity

class ClientCustomFieldRepository(
    val dao: CustomFieldRepository
) : ObservableDaoWrapper<ClientCustomFieldEntity>(dao), ClientCustomFieldDao {

    override fun getAll(): Observable<List<ClientCustomFieldEntity>> {
        // The query runs on the subscribing thread, once for each subscription.
        return Observable.create {
            it.onNext(dao.getAllCustomFields())
            it.onComplete()
        }
    }
}
