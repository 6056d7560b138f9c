/*
 * Extends the equipment DAO with a lookup that returns a task's equipment as a mutable list.
 */
package app.task.repository

import lt.telnolor.tasker.client.ui.task_content.equipment.Equipment
import lt.telnolor.tasker.core.dao.EquipmentDao

interface TaskEquipmentRepository : EquipmentDao  {
    fun getEquipmentsByTaskGuid(taskGuid: String): MutableList<Equipment>
}
