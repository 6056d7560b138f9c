/*
 * Repository for equipment custom-field definitions, with one call returning all of them.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.EquipmentCustomFieldEntity

interface EquipmentCustomFieldDao : BaseRepository<EquipmentCustomFieldEntity> {
    fun getAll(): List<EquipmentCustomFieldEntity>
}
