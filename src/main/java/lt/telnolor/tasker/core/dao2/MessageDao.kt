/*
 * Reads message rows through the content resolver, using the entity class, list reader and
 * selection provided by the shared repository base.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.core.MessageEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import app.logging.Logger

class MessageDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<MessageEntity>(
    logger,
    MessageEntity::class.java,
    resolver,
    handler
), lt.telnolor.tasker.core.dao.MessageDao {
    /**
     * Each builder call returns the builder that is kept in queryBuilder. Rows come back with the
     * largest created value first, and a null query result becomes an empty list.
     */
    override fun findAllMessages(): List<MessageEntity> {
        var queryBuilder = UriQueryBuilder.FACTORY.fromEntity(
            entityClass
        )
        queryBuilder = queryBuilder.where(notDeletedSelection)
        queryBuilder = queryBuilder.sortOrder("created DESC")

        return queryBuilder.query(resolver, listReader) ?: emptyList()
    }
}
