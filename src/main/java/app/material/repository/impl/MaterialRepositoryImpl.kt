package app.material.repository.impl

import app.task.repository.MaterialBase
import app.material.repository.MaterialRepository
import lt.telnolor.tasker.core.data.repository.impl.EquipmentActionDaoImpl

/**
 * All behaviour is inherited from EquipmentActionDaoImpl, backed by the given MaterialBase.
 */
class MaterialRepositoryImpl(dao: MaterialBase) :
    EquipmentActionDaoImpl(dao), MaterialRepository
