/*
 * Retrieves the custom values belonging to one standardized material by querying the content
 * provider for that entity with the base repository's resolver and list reader.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.StandardizedMaterialCustomValueDao
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomValueEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo

class StandardizedMaterialCustomValueRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<StandardizedMaterialCustomValueEntity>(
        logger,
        StandardizedMaterialCustomValueEntity::class.java,
        resolver,
        handler
    ), StandardizedMaterialCustomValueDao {

    /**
     * A row must satisfy both conditions: its material guid column equals standMatGuid, and it
     * passes the inherited not-deleted filter. An absent query result becomes an empty mutable
     * list.
     */
    override fun findAllByMaterial(standMatGuid: String): List<StandardizedMaterialCustomValueEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(
                and(
                    equalTo(StandardizedMaterialCustomValueEntity.STANDARDIZED_MATERIAL_GUID, standMatGuid),
                    notDeletedSelection
                )
            )
            .query(resolver, listReader) ?: arrayListOf()
    }

}
