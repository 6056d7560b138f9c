/*
 * Exposes the standardized work custom field DAO through the shared Observable wrapper.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.StandardizedWorkCustomFieldRepository
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomFieldEntity

class StandardizedWorkCustomFieldRepositoryImpl(val dao: StandardizedWorkCustomFieldDao) : ObservableDaoWrapper<StandardizedWorkCustomFieldEntity>(dao),
    StandardizedWorkCustomFieldRepository {

    /**
     * No filtering happens here: whatever dao.getAll() returns is emitted once on subscription,
     * and then the stream completes.
     */
    override fun getNotDeleted(): Observable<List<StandardizedWorkCustomFieldEntity>> = Observable.create { emitter ->
        emitter.onNext(dao.getAll())
        emitter.onComplete()
    }
}
