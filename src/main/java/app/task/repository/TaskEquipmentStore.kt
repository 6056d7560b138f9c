/*
 * Names EquipmentActionDao for the task package and adds nothing to it.
 */
package app.task.repository

import lt.telnolor.tasker.core.dao.EquipmentActionDao

interface TaskEquipmentStore : EquipmentActionDao {
}
