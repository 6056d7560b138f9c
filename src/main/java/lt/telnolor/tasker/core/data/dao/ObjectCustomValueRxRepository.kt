/*
 * Serves the custom values of a single object, keyed by its guid, as a one-shot Observable backed
 * by the injected dao.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import lt.telnolor.tasker.core.repository.ObjectCustomValueDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity

class ObjectCustomValueRxRepository(val dao: lt.telnolor.tasker.core.dao.ObjectCustomValueDao) : ObservableDaoWrapper<ObjectCustomValueEntity>(dao), ObjectCustomValueDao {
    override fun getByObject(objectGuid: String): Observable<List<ObjectCustomValueEntity>> {
        // The guid is captured now but the dao is queried only on subscribe, so each subscription
        // sees the current stored values.
        return Observable.create(ObservableOnSubscribe { emitter -> run { emitValuesByObject(objectGuid, emitter) } })
    }

    /**
     * Emits one list, possibly empty, and completes.
     */
    private fun emitValuesByObject(objectGuid: String, emitter: ObservableEmitter<List<ObjectCustomValueEntity>>) {
        emitter.onNext(dao.findObjectCustomValues(objectGuid))
        emitter.onComplete()
    }
}
