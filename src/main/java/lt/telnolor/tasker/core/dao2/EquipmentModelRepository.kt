/*
 * Fetches one equipment model by its guid, with a flag that decides whether rows marked deleted
 * may be returned, and reads the match through the base cursor reader.
 */
package lt.telnolor.tasker.core.dao2

import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import lt.telnolor.tasker.core.dao.EquipmentModelDao
import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause.and
import lt.telnolor.tasker.core.utils.WhereClause.equalTo

class EquipmentModelRepository(
    logger: Logger,
    resolver: ContentResolver,
    handler: Handler
) :
    BaseRepository<EquipmentModelEntity>(
        logger,
        EquipmentModelEntity::class.java,
        resolver,
        handler
    ), EquipmentModelDao {

    override fun findByGuid(equipmentGuid: String, notDeletedOnly: Boolean): EquipmentModelEntity? {
        val builder = UriQueryBuilder.FACTORY.fromEntity(EquipmentModelEntity::class.java)
        // The guid column name is given as a literal rather than an entity constant; with
        // notDeletedOnly false, this is the only condition applied.
        val selection = equalTo("guid", equipmentGuid)

        // When requested, rows marked as deleted are filtered out
        return if (!notDeletedOnly) {
            builder.where(selection)
        } else {
            // The inherited not-deleted condition is ANDed with the guid match. The nullable
            // result goes straight back to the caller with no fallback, unlike the list lookups.
            builder.where(and(notDeletedSelection, selection))
        }.query(resolver, cursorReader)
    }

}
