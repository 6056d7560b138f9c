/*
 * Lists the files linked to an equipment guid by querying the content provider for the file
 * entity, with an explicit column set and a fixed sort order.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.EquipmentFileDao
import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo

class EquipmentFileRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<EquipmentFileEntity>(
        logger,
        EquipmentFileEntity::class.java,
        resolver,
        handler
    ), EquipmentFileDao {

    /**
     * Projects every schema column of the entity and sorts by originalName descending. It keeps
     * rows whose deleted column equals 0, written out here rather than taken from the base filter,
     * and turns a null result into an empty list.
     */
    override fun findAllByGuid(equipmentGuid: String): List<EquipmentFileEntity> {
        return UriQueryBuilder.FACTORY.fromEntity(entityClass)
            .columns(*ProviderSchema.getColumns(entityClass))
            .sortOrder("originalName DESC")
            .where(
                and(
                    equalTo(EquipmentFileEntity.EQUIPMENT_GUID, equipmentGuid),
                    equalTo("deleted", 0)
                )
            ).query(resolver, listReader) ?: emptyList()
    }

    override fun findAllByTask(objectGuid: String): List<EquipmentFileEntity> {
        return emptyList()
    }
}
