/*
 * Joins TaskEquipmentStore to MaterialRepository through EquipmentActionDaoImpl and adds no
 * behavior of its own.
 */
package app.material.repository.impl

import app.task.repository.TaskEquipmentStore
import app.material.repository.MaterialRepository
import lt.telnolor.tasker.core.data.repository.impl.EquipmentActionDaoImpl

class MaterialRepositoryImpl(dao: TaskEquipmentStore) :
    EquipmentActionDaoImpl(dao), MaterialRepository
