/*
 * Handles notifications stored through a content provider. Summaries are read from the
 * notification-task join URI, and the nested mapper turns each cursor row into a view model.
 * Dismissal deletes rows by task GUID on the notification entity URI and then notifies observers
 * of that same URI, so the delete must come before the notification.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.core.NotificationTaskJoin
import lt.telnolor.tasker.core.models.note.NotificationTaskViewModel
import lt.telnolor.tasker.core.notifications.NotificationEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import app.logging.Logger

/**
 * NotificationDao - DAO for notifications
 */
class NotificationDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<NotificationEntity>(
    logger, NotificationEntity::class.java,
    resolver, handler
), lt.telnolor.tasker.core.dao.NotificationDao {
    /**
     * Find notifications joined with their task details
     * @return list of notifications with task information
     */
    override fun findNotificationSummaries(): List<NotificationTaskViewModel> {
        // Only join rows whose task.guid is not null are kept, newest created first. The non-null
        // assertion throws a NullPointerException if the query yields null instead of a list.
        return UriQueryBuilder
            .FACTORY
            .from(NotificationTaskJoin.URI)
            .columns(*NotificationTaskJoin.NOTIFICATION_TASK_JOIN_COLUMNS)
            .where(WhereClause.and(WhereClause.isNotNull("task.guid")))
            .sortOrder("created DESC")
            .query(resolver, NotificationCursorMapper())!!
    }

    override fun dismissNotification(taskGuid: String) {
        // Find notification by task GUID and delete it from the notification table
        resolver.delete(
            ProviderSchema.getContentUri(NotificationEntity::class.java),
            "taskGuid= ?",
            arrayOf(taskGuid)
        )

        // A null observer argument means no observer is skipped, so every observer of the
        // notification URI is told of the change, whether or not any row matched.
        resolver.notifyChange(
            ProviderSchema.getContentUri(NotificationEntity::class.java),
            null
        )
    }

    class NotificationCursorMapper : UriQueryBuilder.Processor<List<NotificationTaskViewModel>?> {
        /**
         * A null cursor throws IllegalArgumentException, and the list is sized to the row count.
         * An empty cursor fails moveToFirst and yields an empty list. Each row gets a fresh view
         * model that unpack fills from the cursor's current position.
         */
        override fun call(cursor: Cursor?): List<NotificationTaskViewModel>? {
            require(cursor != null) { "cursor is null" }
            val entities: MutableList<NotificationTaskViewModel> =
                ArrayList<NotificationTaskViewModel>(cursor.getCount())
            if (cursor.moveToFirst()) {
                do {
                    val entity = NotificationTaskViewModel()
                    entity.unpack(cursor)
                    entities.add(entity)
                } while (cursor.moveToNext())
            }
            return entities
        }
    }
}
