/*
 * Wraps TaskCustomFieldDao as an ObservableDaoWrapper and replaces getAll with a cold stream over
 * the dao's getAllCustomFields.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import lt.telnolor.tasker.core.dao.TaskCustomFieldDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity

class TaskCustomFieldRepository(
    private val dao: TaskCustomFieldDao
) : ObservableDaoWrapper<TaskCustomFieldEntity>(dao), lt.telnolor.tasker.core.repository.TaskCustomFieldDao {

    /**
     * Gives callers direct access to the same dao the base class wraps.
     */
    val customFieldsDao: TaskCustomFieldDao
        get() = dao

    /**
     * Queries at each subscription, emits one list, then completes.
     */
    override fun getAll(): Observable<List<TaskCustomFieldEntity>>
        = Observable.create { emitter -> emitNotDeletedCustomFields(emitter) }

    private fun emitNotDeletedCustomFields(emitter: ObservableEmitter<List<TaskCustomFieldEntity>>) {
        emitter.onNext(customFieldsDao.getAllCustomFields())
        emitter.onComplete()
    }
}
