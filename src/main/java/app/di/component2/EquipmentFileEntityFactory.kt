/*
 * Adapts FileEntityFactory.createEquipmentFileEntity into a two-argument function object, passing
 * the stored file and guid straight through and returning its result unchanged.
 */
package app.di.component2

import lt.telnolor.tasker.core.storage.files.StoredFile
import lt.telnolor.tasker.core.models.equipments.EquipmentFileEntity
import lt.telnolor.tasker.core.utils.files.FileEntityFactory

object EquipmentFileEntityFactory : (StoredFile, String) -> EquipmentFileEntity {
  override fun invoke(
    file: StoredFile,
    guid: String
  ): EquipmentFileEntity = FileEntityFactory.createEquipmentFileEntity(file, guid)
}
