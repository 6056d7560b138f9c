/*
 * Looks up the custom values attached to one piece of equipment with a content resolver query
 * built from the base repository's entity class and list reader.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.EquipmentCustomValueDao
import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo

class EquipmentCustomValueRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<EquipmentCustomValueEntity>(
        logger,
        EquipmentCustomValueEntity::class.java,
        resolver,
        handler
    ), EquipmentCustomValueDao {

    /**
     * Combines an equality match on the equipment guid with the base class's not-deleted filter,
     * so soft-deleted values are skipped; a null query result becomes an empty list.
     */
    override fun findAllByEquipment(equipmentGuid: String): List<EquipmentCustomValueEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .where(
                and(
                    equalTo(EquipmentCustomValueEntity.EQUIPMENT_GUID, equipmentGuid),
                    notDeletedSelection
                )
            )
            .query(resolver, listReader) ?: arrayListOf()
    }

}
