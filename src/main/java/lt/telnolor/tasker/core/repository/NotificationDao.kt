/*
 * Stores notification entities through GenericObservableDao. Its one added query emits
 * NotificationTaskViewModel summaries, not entities.
 */
package lt.telnolor.tasker.core.repository

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.note.NotificationTaskViewModel
import lt.telnolor.tasker.core.notifications.NotificationEntity

interface NotificationDao : GenericObservableDao<NotificationEntity> {
    fun getSummaries(): Observable<List<NotificationTaskViewModel>>
}
