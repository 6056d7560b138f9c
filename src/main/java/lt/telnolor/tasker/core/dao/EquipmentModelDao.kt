/*
 * Repository for equipment models, with a guid lookup whose flag decides whether deleted models
 * are included.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.equipments.EquipmentModelEntity

interface EquipmentModelDao : BaseRepository<EquipmentModelEntity> {
    fun findByGuid(guid: String, isIncludingDeleted: Boolean): EquipmentModelEntity?
}
