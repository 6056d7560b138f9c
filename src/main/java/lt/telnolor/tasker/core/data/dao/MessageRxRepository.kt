/*
 * Serves the message dao's full message list as an RxJava Observable; each subscription runs the
 * query once, emits the list and completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.repository.MessageDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.core.MessageEntity

class MessageRxRepository(private val dao: lt.telnolor.tasker.core.dao.MessageDao) : ObservableDaoWrapper<MessageEntity>(dao), MessageDao {
    override fun getAllOrderByCreatedDate(): Observable<List<MessageEntity>> {
        return Observable.create { emitter ->
            run {
                // The query runs for each subscriber, on the subscribing thread, since no
                // scheduler is set here.
                emitter.onNext(dao.findAllMessages())
                emitter.onComplete()
            }
        }
    }
}
