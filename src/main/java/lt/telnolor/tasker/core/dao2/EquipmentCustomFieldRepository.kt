/*
 * Reads equipment custom field rows through the shared base repository, which supplies the content
 * resolver, entity class and row readers; its one query returns every row not marked deleted.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.EquipmentCustomFieldDao
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder

class EquipmentCustomFieldRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<EquipmentCustomFieldEntity>(
        logger,
        EquipmentCustomFieldEntity::class.java,
        resolver,
        handler
    ), EquipmentCustomFieldDao {

    /**
     * A null query result is replaced by an empty list, so callers never receive null.
     */
    override fun getAll(): List<EquipmentCustomFieldEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(notDeletedSelection)
            .query(resolver, listReader) ?: arrayListOf()
    }

}
