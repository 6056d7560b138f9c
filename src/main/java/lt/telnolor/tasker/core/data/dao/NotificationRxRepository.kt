/*
 * Serves notification summaries from the notification dao as a one-shot Observable: on subscribe
 * it queries the dao, emits the summary view models and completes.
 */
package lt.telnolor.tasker.core.data.dao

import io.reactivex.Observable
import lt.telnolor.tasker.core.repository.NotificationDao
import lt.telnolor.tasker.core.repository.ObservableDaoWrapper
import lt.telnolor.tasker.core.models.note.NotificationTaskViewModel
import lt.telnolor.tasker.core.notifications.NotificationEntity

class NotificationRxRepository(private val dao: lt.telnolor.tasker.core.dao.NotificationDao) : ObservableDaoWrapper<NotificationEntity>(dao), NotificationDao {
    override fun getSummaries(): Observable<List<NotificationTaskViewModel>> {
        return Observable.create { emitter ->
            run {
                // The item type differs from the entity type the wrapper is built for, so this
                // stream is separate from the entity streams.
                emitter.onNext(dao.findNotificationSummaries())
                emitter.onComplete()
            }
        }
    }
}
