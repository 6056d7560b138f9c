/*
 * Wraps UserTaskTimeDao so that a task's user-time count is delivered as an Observable, which
 * queries when subscribed, emits one Int and completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.dao.UserTaskTimeDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.repository.UserTaskTimeDao as UserTaskTimeDataSource
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity

class UserTaskTimeRepository(private val dao: UserTaskTimeDao) : ObservableDaoWrapper<UserTaskTimeEntity>(dao),
        UserTaskTimeDataSource {
    override fun countByGuid(taskGuid: String): Observable<Int> {
        return Observable.create { emitter ->
            emitter.onNext(dao.getUserTaskTimeCount(taskGuid))
            emitter.onComplete()
        }
    }
}
