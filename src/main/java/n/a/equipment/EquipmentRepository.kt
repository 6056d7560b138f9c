/*
 * Reads equipment rows through the content resolver, building each query with UriQueryBuilder and
 * WhereClause over join URIs. Three of the four queries keep only rows whose equipments.deleted is
 * 0. Rows are mapped by EquipmentListMapper into Equipment or by EquipmentCursorMapper into
 * DeviceItem. A null query result becomes an empty list, except in findByGuid, which returns null.
 */
package n.a.equipment

import android.content.ContentResolver
import android.os.Handler
import app.logging.Logger
import app.task.repository.EquipmentListMapper
import app.task.repository.TaskEquipmentRepository
import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.data.dao.impl.BaseRepository
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity
import lt.telnolor.tasker.core.models.joins.EquipmentModelJoin
import lt.telnolor.tasker.core.models.joins.TaskActionEquipmentEquipmentModelObjectJoin
import lt.telnolor.tasker.core.ui.info.list.device.DeviceItem
import lt.telnolor.tasker.core.utils.UriQueryBuilder
import lt.telnolor.tasker.core.utils.WhereClause

/**
 * Repository class to relate with [EquipmentEntity].
 *
 * This class handles all communication on database level with [EquipmentEntity]
 */
class EquipmentRepository(logger: Logger, resolver: ContentResolver, handler: Handler) :
        BaseRepository<EquipmentEntity>(logger, EquipmentEntity::class.java, resolver, handler),
        TaskEquipmentRepository {

    /**
     * Find all equipments filtered by objectGuid or by task guid
     */
    override fun findAllBySearch(taskGuid: String, objectGuid: String): List<Equipment> {
        // A row matches when either its object guid or its linked task guid matches and it is not
        // deleted. For example, object "A" and task "T" return the equipment of object A plus the
        // equipment linked to task T, sorted by objectGuid ascending.
        return UriQueryBuilder.from(TaskActionEquipmentEquipmentModelObjectJoin.getUri())
                .where(
                        WhereClause.and(
                                WhereClause.or(
                                        WhereClause.equalTo("equipments.objectGuid", objectGuid),
                                        WhereClause.equalTo("equipment_actions.task", taskGuid)
                                ),
                                WhereClause.equalTo("equipments.deleted", 0)
                        ))
                .sortOrder("objectGuid ASC")
                .query(resolver, EquipmentListMapper()) ?: listOf()
    }

    override fun findByGuid(guid: String): Equipment? {
        // Grouping by equipments.guid leaves one row per equipment guid, so the first mapped item
        // is the match; null when nothing matches.
        return UriQueryBuilder.from(TaskActionEquipmentEquipmentModelObjectJoin.getUri())
                .where(
                        WhereClause.and(
                                WhereClause.equalTo("equipments.deleted", 0),
                                WhereClause.equalTo("equipments.guid", guid)
                        ))
                .groupByColumn("equipments", "guid")
                .query(resolver, EquipmentListMapper())
                ?.firstOrNull()
    }

    /**
     * A caller's selection is ANDed with the not-deleted filter; with no selection, the
     * not-deleted filter alone applies.
     */
    override fun findAllFiltered(selection: WhereClause?): List<DeviceItem> {
        var whereClause: WhereClause?
        if (selection == null) {
            whereClause = null
        } else {
            whereClause = WhereClause.and(
                    WhereClause.equalTo("equipments.deleted", 0),
                    selection)
        }

        // Covers the null-selection case, so the query always excludes deleted rows.
        if (whereClause == null) {
            whereClause = WhereClause.equalTo("equipments.deleted", 0)
        }

        return UriQueryBuilder.from(EquipmentModelJoin.uri)
                .where(whereClause)
                .groupByColumn("equipments", "guid")
                .query(resolver, EquipmentCursorMapper()) ?: listOf()
    }

    /**
     * Matches on equipments.serialNumber equal to code and applies no deleted filter; a null
     * result gives a new empty mutable list.
     */
    override fun getEquipmentsByTaskGuid(code: String): MutableList<Equipment> {
        return UriQueryBuilder.from(EquipmentModelJoin.uri)
                .where(WhereClause.and(WhereClause.equalTo(String.format("equipments.serialNumber"), code)))
                .query(resolver, EquipmentListMapper()) ?.toMutableList() ?: mutableListOf()
    }

}
