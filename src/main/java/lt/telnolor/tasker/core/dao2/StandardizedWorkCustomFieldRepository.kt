/*
 * Provides the standardized work custom field definitions that are not marked deleted, read
 * through the base repository's content resolver and list reader.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.StandardizedWorkCustomFieldDao
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomFieldEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class StandardizedWorkCustomFieldRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<StandardizedWorkCustomFieldEntity>(
        logger,
        StandardizedWorkCustomFieldEntity::class.java,
        resolver,
        handler
    ), StandardizedWorkCustomFieldDao {

    /**
     * No other filter or sort order is applied, and a null query result is replaced by an empty
     * list.
     */
    override fun getAll(): List<StandardizedWorkCustomFieldEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(notDeletedSelection)
            .query(resolver, listReader) ?: arrayListOf()
    }

}
