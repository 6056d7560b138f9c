/*
 * Repository for equipment custom-field values, adding a lookup of all values stored for one
 * equipment guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.EquipmentCustomValueEntity

interface EquipmentCustomValueDao : BaseRepository<EquipmentCustomValueEntity> {
    fun findAllByEquipment(equipmentGuid: String): List<EquipmentCustomValueEntity>
}
