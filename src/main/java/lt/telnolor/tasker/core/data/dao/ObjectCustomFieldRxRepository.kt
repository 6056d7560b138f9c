/*
 * Serves the object custom field dao's list as an Observable that queries on subscribe, emits once
 * and completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import lt.telnolor.tasker.core.repository.ObjectCustomFieldDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity

class ObjectCustomFieldRxRepository(val dao: lt.telnolor.tasker.core.dao.ObjectCustomFieldDao) : ObservableDaoWrapper<ObjectCustomFieldEntity>(dao), ObjectCustomFieldDao {
    override fun getAll(): Observable<List<ObjectCustomFieldEntity>> {
        return Observable.create { emitter -> run { emitNotDeleted(emitter) } }
    }

    /**
     * Emits exactly what findAllObjectCustomFields returns, with no filtering in this class, then
     * completes so subscribers see a finished stream.
     */
    private fun emitNotDeleted(emitter: ObservableEmitter<List<ObjectCustomFieldEntity>>) {
        emitter.onNext(dao.findAllObjectCustomFields())
        emitter.onComplete()
    }
}
