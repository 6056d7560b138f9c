/*
 * Equipment repository whose queries return view models rather than entities. Text search and guid
 * lookup yield Equipment, with findByGuid able to return null. An optional WhereClause filter
 * yields DeviceItem rows.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.models.equipments.EquipmentEntity
import lt.telnolor.tasker.core.ui.info.list.device.DeviceItem
import lt.telnolor.tasker.core.utils.WhereClause

interface EquipmentDao : BaseRepository<EquipmentEntity> {
    fun findAllBySearch(query: String, filter: String): List<Equipment>
    fun findByGuid(guid: String): Equipment?
    fun findAllFiltered(
        clause: WhereClause?
    ): List<DeviceItem>
}
