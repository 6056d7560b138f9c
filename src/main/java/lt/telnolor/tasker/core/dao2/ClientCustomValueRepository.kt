/*
 * Looks up the custom field values stored for one client through the content resolver, building on
 * the generic entity repository. The query targets the entity's own URI and always combines the
 * client guid match with the base class's not-deleted selection.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.CustomValueRepository
import lt.telnolor.tasker.core.models.customfields.ClientCustomValueEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

class ClientCustomValueRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) : BaseRepository<ClientCustomValueEntity>(logger, ClientCustomValueEntity::class.java, resolver, handler), CustomValueRepository {

    override fun findValuesByClient(clientGuid: String): List<ClientCustomValueEntity> {
        val uri = UriQueryBuilder.FACTORY.fromEntity(this.entityClass)
        val where =
            WhereClause.and(
                WhereClause.equalTo(ClientCustomValueEntity.CLIENT_GUID, clientGuid),
                notDeletedSelection
            )

        // A null query result becomes a fresh empty list, so callers never receive null.
        return uri.where(where).query(resolver, listReader) ?: arrayListOf()
    }

}
