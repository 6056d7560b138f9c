/*
 * Data-access contract for NotificationEntity records, adding summary reads and a dismissal by
 * guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.note.NotificationTaskViewModel
import lt.telnolor.tasker.core.notifications.NotificationEntity

interface NotificationDao: BaseRepository<NotificationEntity> {
    /**
     * Returns NotificationTaskViewModel rows rather than the stored NotificationEntity type.
     */
    fun findNotificationSummaries(): List<NotificationTaskViewModel>
    fun dismissNotification(guid: String)
}
