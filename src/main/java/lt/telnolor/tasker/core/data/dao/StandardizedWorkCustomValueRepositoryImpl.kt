/*
 * Serves the custom values stored for one standardized work as a one-shot Observable over its DAO.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.StandardizedWorkCustomValueRepository
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomValueEntity

class StandardizedWorkCustomValueRepositoryImpl(val dao: StandardizedWorkCustomValueDao) : ObservableDaoWrapper<StandardizedWorkCustomValueEntity>(dao),
    StandardizedWorkCustomValueRepository {

    /**
     * The DAO query runs on subscription. The full list for the given work guid is emitted once,
     * even when it is empty, and then the stream completes.
     */
    override fun getValuesByWork(standWorkGuid: String): Observable<List<StandardizedWorkCustomValueEntity>> = Observable.create { emitter ->
        emitter.onNext(dao.findAllByWork(standWorkGuid))
        emitter.onComplete()
    }
}
