/*
 * Reads the client custom field rows through the content resolver. It relies on BaseRepository for
 * the entity class, the resolver, the list reader and notDeletedSelection.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.CustomFieldRepository
import lt.telnolor.tasker.core.models.customfields.ClientCustomFieldEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class ClientCustomFieldRepository(logger: Logger, resolver: ContentResolver, handler: Handler) : BaseRepository<ClientCustomFieldEntity>(logger, ClientCustomFieldEntity::class.java, resolver, handler), CustomFieldRepository {

    /**
     * When the query call returns null, an empty list is returned instead, so callers never get
     * null.
     */
    override fun getAllCustomFields(): List<ClientCustomFieldEntity> {
        return UriQueryBuilder.fromEntity(entityClass)
                .where(notDeletedSelection)
                .query(resolver, listReader) ?: ArrayList()
    }

}
