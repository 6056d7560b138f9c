package lt.telnolor.tasker.core.repository

import j.b.b0
import lt.telnolor.tasker.core.models.note.NotificationTaskViewModel
import lt.telnolor.tasker.core.notifications.NotificationEntity

/**
 * Notifications.
 */
interface NotificationDao : GenericObservableDao<NotificationEntity> {
    /**
     * Emits summaries as view models rather than raw entities.
     */
    fun getSummaries(): b0<List<NotificationTaskViewModel>>
}
