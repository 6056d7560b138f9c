/*
 * Repository for custom-field values of standardized materials, adding a lookup of all values
 * stored for one material guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomValueEntity

interface StandardizedMaterialCustomValueDao : BaseRepository<StandardizedMaterialCustomValueEntity> {
    fun findAllByMaterial(materialGuid: String): List<StandardizedMaterialCustomValueEntity>
}
