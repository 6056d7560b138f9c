/*
 * Reads task types filtered by reminder type. The filter is built in the companion object, which
 * can be called without a DAO instance.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.ItemType
import lt.telnolor.tasker.core.models.TaskTypeEntity
import lt.telnolor.tasker.core.utils.Preconditions
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import app.logging.Logger

class TaskTypeDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler,
) : BaseRepository<TaskTypeEntity>(
    logger,
    TaskTypeEntity::class.java, resolver,
    handler
), lt.telnolor.tasker.core.dao.TaskTypeDao {
    init {
        Preconditions.checkNotNull(resolver, "resolver is null")
    }

    /**
     * A null query result becomes an empty list.
     */
    override fun findTaskTypesByCategory(reminderType: ItemType): List<TaskTypeEntity> {
        return UriQueryBuilder.FACTORY
            .fromEntity(entityClass)
            .where(forReminderType(reminderType))
            .query(resolver, listReader) ?: emptyList()
    }

    companion object ReminderSelections {
        /**
         * Requires both reminderType to equal the enum's value and taskType.deleted to be 0. The
         * column name is qualified with its table by String.format, which yields
         * "taskType.deleted", so the clause still names one column when another table's deleted
         * column is in scope.
         */
        fun forReminderType(reminderType: ItemType): WhereClause {
            return WhereClause.and(
                WhereClause.equalTo("reminderType", reminderType.value),
                WhereClause.equalTo(
                    String.format("%s.%s", "taskType", "deleted"),
                    0
                )
            )

        }
    }
}
