/*
 * Reads equipment action rows through a content resolver and serves the older dao-package
 * interface, using the inherited uri, resolver and list reader for its query.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

open class EquipmentActionDao(logger: Logger,
                              resolver: ContentResolver,
                              handler: Handler,
) : lt.telnolor.tasker.core.dao.EquipmentActionDao,
    BaseRepository<EquipmentActionEntity>(logger, EquipmentActionEntity::class.java, resolver, handler) {

    /**
     * Keeps rows whose equipment column equals the given guid and whose deleted flag is 0; a null
     * query result becomes an empty list.
     */
    override fun findAllByEquipment(equipmentGuid: String): List<EquipmentActionEntity> {

        return UriQueryBuilder
                .from(uri)
                .where(WhereClause.and(
                        WhereClause.equalTo(EquipmentActionEntity.EQUIPMENT, equipmentGuid),
                        WhereClause.equalTo("deleted", 0)))
                .query(resolver, listReader)
                ?: emptyList()
    }
}
