/*
 * Reads custom field values belonging to one object through the content resolver, using the shared
 * repository base.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import app.logging.Logger

class ObjectCustomValueDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<ObjectCustomValueEntity>(
    logger, ObjectCustomValueEntity::class.java,
    resolver, handler
), lt.telnolor.tasker.core.dao.ObjectCustomValueDao {
    /**
     * Both the objectGuid match and the base class's notDeletedSelection must hold. No sort order
     * is set, so rows keep the provider's order, and a null result becomes an empty mutable list.
     */
    override fun findObjectCustomValues(objectGuid: String): List<ObjectCustomValueEntity> {
        return UriQueryBuilder.FACTORY
            .fromEntity(entityClass)
            .where(WhereClause.and(
                WhereClause.equalTo("objectGuid", objectGuid),
                notDeletedSelection
            ))
            .query(resolver, listReader) ?: mutableListOf()
    }
}
