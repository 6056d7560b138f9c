/*
 * Repository for files attached to equipment, looked up either by a guid or by a task guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity

interface EquipmentFileDao : BaseRepository<EquipmentFileEntity> {
    fun findAllByGuid(guid: String): List<EquipmentFileEntity>
    fun findAllByTask(taskGuid: String): List<EquipmentFileEntity>
}
