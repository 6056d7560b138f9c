/*
 * Reads object custom field rows through the content resolver, using the shared repository base
 * for the entity class and reader.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import app.logging.Logger

class ObjectCustomFieldDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<ObjectCustomFieldEntity>(
    logger,
    ObjectCustomFieldEntity::class.java,
    resolver,
    handler
), lt.telnolor.tasker.core.dao.ObjectCustomFieldDao {
    /**
     * Only the base class's notDeletedSelection filters the rows, and no sort order is set. A null
     * query result becomes an empty mutable list.
     */
    override fun findAllObjectCustomFields(): List<ObjectCustomFieldEntity> {
        return UriQueryBuilder
            .FACTORY
            .fromEntity(entityClass)
            .where(notDeletedSelection)
            .query(resolver, listReader) ?: mutableListOf()
    }
}
