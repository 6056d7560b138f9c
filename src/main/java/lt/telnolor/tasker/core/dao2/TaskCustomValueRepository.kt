/*
 * Fetches the custom field values stored for one task through the content provider, building on
 * BaseRepository's resolver, list reader and not-deleted filter.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.TaskCustomValueDao
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo

class TaskCustomValueRepository(
    logger: Logger,
    contentResolver: ContentResolver,
    handler: Handler
) : BaseRepository<TaskCustomValueEntity>(
    logger,
    TaskCustomValueEntity::class.java,
    contentResolver,
    handler
), TaskCustomValueDao {

    /**
     * Matches rows on taskGuid and excludes deleted ones. When the query returns null, the caller
     * gets an empty mutable list rather than null.
     */
    override fun findCustomValuesByTask(taskGuid: String): List<TaskCustomValueEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(and(
                equalTo("taskGuid", taskGuid),
                notDeletedSelection
            ))
            .query(resolver, listReader) ?: mutableListOf()
    }

}
