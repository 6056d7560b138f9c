/*
 * Lists every standardized material custom field that is not marked deleted, using the inherited
 * notDeletedSelection and list reader.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder

/**
 * Serves the older dao-package interface by passing this entity class to BaseRepository together
 * with the logger, resolver and handler.
 */
class StandardizedMaterialCustomFieldDao(logger: Logger,
                                         resolver: ContentResolver,
                                         handler: Handler) :
    lt.telnolor.tasker.core.dao.StandardizedMaterialCustomFieldDao,
    BaseRepository<StandardizedMaterialCustomFieldEntity>(logger,
        StandardizedMaterialCustomFieldEntity::class.java, resolver, handler) {

    override fun getAll(): List<StandardizedMaterialCustomFieldEntity> {
        return UriQueryBuilder.fromEntity(entityClass)
            .where(notDeletedSelection)
            .query(resolver, listReader)
            ?: mutableListOf()
    }
}
