/*
 * Serves a task's custom values, looked up by task guid, as an Observable that queries the dao on
 * subscribe, emits once and completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.TaskCustomValueDao
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity

class TaskCustomValueRxRepository(val dao: lt.telnolor.tasker.core.dao.TaskCustomValueDao) : ObservableDaoWrapper<TaskCustomValueEntity>(dao), TaskCustomValueDao {
    override fun getByTask(taskGuid: String): Observable<List<TaskCustomValueEntity>> {
        return Observable.create { emitter -> run { emitValuesByTask(taskGuid, emitter) } }
    }

    /**
     * The dao query runs once per subscription on the subscribing thread; an empty result still
     * emits an empty list before completing.
     */
    private fun emitValuesByTask(taskGuid: String, emitter: ObservableEmitter<List<TaskCustomValueEntity>>) {
        emitter.onNext(dao.findCustomValuesByTask(taskGuid))
        emitter.onComplete()
    }
}
