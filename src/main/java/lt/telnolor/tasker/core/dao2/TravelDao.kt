/*
 * Looks up a task's travel record through the content resolver, using a where clause built in the
 * companion object.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.TravelEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import app.logging.Logger

class TravelDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<TravelEntity>(
    logger, TravelEntity::class.java,
    resolver, handler
), lt.telnolor.tasker.core.dao.TravelDao {
    /**
     * Returns whatever cursorReader gives for the matching rows, which may be null. Unlike the
     * list finders, no fallback is applied.
     */
    override fun findTravelByGuid(taskGuid: String): TravelEntity? {
        return UriQueryBuilder.FACTORY
            .fromEntity(entityClass)
            .where(forTaskGuid(taskGuid))
            .query(resolver, cursorReader)
    }

    companion object TravelSelections {
        // Travel of the task that has no duration yet and is not deleted
        fun forTaskGuid(taskGuid: String): WhereClause {
            // All three conditions must hold at once. String.format qualifies the deleted column
            // as "travel.deleted", which ties the flag to the travel table.
            return WhereClause.and(
                WhereClause.equalTo("taskGuid", taskGuid),
                WhereClause.isNull("duration"),
                WhereClause.equalTo(
                    String.format("%s.%s", "travel", "deleted"),
                    0
                )
            )
        }
    }
}
