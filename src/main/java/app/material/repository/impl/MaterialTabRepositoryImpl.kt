/*
 * Joins TaskEquipmentRepository to MaterialTabRepository through EquipmentRepository and adds no
 * behavior of its own.
 */
package app.material.repository.impl

import app.task.repository.TaskEquipmentRepository
import app.material.repository.MaterialTabRepository
import lt.telnolor.tasker.core.data.dao.EquipmentRepository

class MaterialTabRepositoryImpl(dao: TaskEquipmentRepository) :
    EquipmentRepository(dao), MaterialTabRepository
