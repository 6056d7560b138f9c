/*
 * Reads, sums and deletes route history rows for tasks through a content resolver. It takes its
 * where clauses from RouteHistorySelections, so every query scoped to a task skips soft-deleted
 * rows. The existence checks read a single COUNT(guid). The sum query maps one aggregate row
 * through RouteSumsMapper, and the list and latest-row lookups use the inherited readers.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.database.Cursor
import android.os.Handler
import app.database.Columns
import app.logging.Logger
import app.task.summary.TaskRouteHistorySum
import lt.telnolor.tasker.core.data.dao.mapper.LongCursorReader
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.RouteHistoryEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class RouteHistoryDao(logger: Logger,
                      resolver: ContentResolver,
                      handler: Handler
) : BaseRepository<RouteHistoryEntity>(logger,
    RouteHistoryEntity::class.java, resolver, handler),

            lt.telnolor.tasker.core.dao.RouteHistoryDao {

    /**
     * A null count is treated as 0, so the result is true only when at least one undeleted row
     * exists for the task.
     */
    override fun existsByTaskGuid(taskGuid: String): Boolean {
        val total: Long = UriQueryBuilder.fromEntity(entityClass)
            .columns("COUNT(guid)")
            .where(RouteHistorySelections.byTaskGuidSelection(taskGuid))
            .query(resolver, LongCursorReader())
            ?: 0L

        return total > 0
    }

    /**
     * Reads the first aggregate row as three integers, in the order price sum, priceWithVat sum
     * and distance sum, matching the columns requested by findByGuid.
     */
    class RouteSumsMapper : UriQueryBuilder.Processor<TaskRouteHistorySum> {
        override fun call(cursor: Cursor?): TaskRouteHistorySum? {
            cursor ?: throw IllegalArgumentException("cursor is null")

            cursor.moveToFirst()
            return TaskRouteHistorySum(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2))
        }
    }

    override fun findByGuid(taskGuid: String): TaskRouteHistorySum {

        return UriQueryBuilder.fromEntity(entityClass)
                .columns(
                    Columns.sumOf(tableName, "price", "price"),
                    Columns.sumOf(tableName, "priceWithVat", "priceWithVat"),
                    Columns.sumOf(tableName, "distance", "duration")
                )
                .where(RouteHistorySelections.byTaskGuidSelection(taskGuid))
                .query(resolver, RouteSumsMapper())!!
    }

    /**
     * True only when the count of undeleted rows for the task that have a null distance is exactly
     * 0; a null count gives false, unlike in existsByTaskGuid.
     */
    override fun existsByCode(taskGuid: String): Boolean {
        val total: Long? = UriQueryBuilder.fromEntity(entityClass)
                .columns("COUNT(guid)")
                .where(RouteHistorySelections.distanceNullSelection(taskGuid))
                .query(resolver, LongCursorReader())

        return total == 0L
    }

    override fun findAllByParentGuid(taskGuid: String): List<RouteHistoryEntity> {

        // Orders by a leading substring of created, newest first; rows that share that prefix have
        // no defined order among themselves.
        return UriQueryBuilder.fromEntity(entityClass)
            .where(RouteHistorySelections.byTaskGuidSelection(taskGuid))
            .sortOrder("substr(routeHistory.created,0,11) DESC")
            .query(resolver, listReader)
            ?: emptyList()
    }

    override fun deleteByTaskGuid(taskGuid: String) {
        // Deletes every row with the task guid, whatever its deleted flag, by calling the resolver
        // directly.
        resolver.delete(ProviderSchema.getContentUri(RouteHistoryEntity::class.java),
            "taskGuid = ?",
            arrayOf(taskGuid))
    }

    override fun findLatest(): RouteHistoryEntity? {
        // The LIMIT 1 is appended to the sort order, so only the most recently updated row that is
        // used and undeleted is read.
        return UriQueryBuilder.fromEntity(entityClass)
            .where(RouteHistorySelections.usedNotDeletedSelection())
            .sortOrder("updated DESC LIMIT 1")
            .query(resolver, cursorReader)
    }

}
