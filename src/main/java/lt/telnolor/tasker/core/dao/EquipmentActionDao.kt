/*
 * Repository for equipment action entities, adding a lookup of every action for one equipment
 * guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.equipments.EquipmentActionEntity

interface EquipmentActionDao : BaseRepository<EquipmentActionEntity> {
    fun findAllByEquipment(equipmentGuid: String): List<EquipmentActionEntity>
}
