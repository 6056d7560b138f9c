/*
 * Wraps the blocking lookup of one client's custom values in an Observable that emits a single
 * list and then completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.repository.ClientCustomValueDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.dao.CustomValueRepository
import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity

class ClientCustomValueRepository(
    val dao: CustomValueRepository
) : ObservableDaoWrapper<ClientCustomValueEntity>(dao), ClientCustomValueDao {

    /**
     * The argument is a client GUID and goes unchanged to findValuesByClient. The query runs again
     * for each subscriber.
     */
    override fun getByField(clientGuid: String): Observable<List<ClientCustomValueEntity>> {
        return Observable.create {
            it.onNext(dao.findValuesByClient(clientGuid))
            it.onComplete()
        }
    }
}
