/*
 * Collects the custom values stored against one standardized work guid, querying through the
 * content resolver given to the base repository.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomValueDao
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomValueEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo

class StandardizedWorkCustomValueRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<StandardizedWorkCustomValueEntity>(
        logger,
        StandardizedWorkCustomValueEntity::class.java,
        resolver,
        handler
    ), StandardizedWorkCustomValueDao {

    /**
     * Filters on the work guid column ANDed with the inherited not-deleted condition, so deleted
     * values never appear; when the query gives no result, the caller gets an empty list instead
     * of null.
     */
    override fun findAllByWork(standWorkGuid: String): List<StandardizedWorkCustomValueEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(
                and(
                    equalTo(StandardizedWorkCustomValueEntity.STANDARDIZED_WORK_GUID, standWorkGuid),
                    notDeletedSelection
                )
            )
            .query(resolver, listReader) ?: arrayListOf()
    }

}
