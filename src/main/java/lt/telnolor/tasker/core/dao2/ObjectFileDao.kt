/*
 * Reads the files attached to one object, selecting the entity's full column list from
 * ProviderSchema and filtering on object GUID and the deleted flag.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.ObjectFileEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause
import app.logging.Logger

class ObjectFileDao(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<ObjectFileEntity>(
    logger,
    ObjectFileEntity::class.java,
    resolver,
    handler
), lt.telnolor.tasker.core.dao.ObjectFileDao {
    /**
     * Rows must match objectGuid and have deleted equal to 0. They are ordered by originalName
     * descending, so b.jpg comes before a.jpg, and a null query result becomes an empty list.
     */
    override fun findObjectFilesByGuid(objectGuid: String): List<ObjectFileEntity> {
        return UriQueryBuilder.FACTORY
            .fromEntity(entityClass)
            .columns(*ProviderSchema.getColumns(entityClass))
            .sortOrder("originalName DESC")
            .where(WhereClause.and(
                WhereClause.equalTo("objectGuid", objectGuid),
                WhereClause.equalTo("deleted", 0)
            ))
            .query(resolver, listReader) ?: emptyList()
    }
}
