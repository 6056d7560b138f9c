/*
 * Repository for standardized material custom-field definitions, with one call that returns all of
 * them.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomFieldEntity

interface StandardizedMaterialCustomFieldDao : BaseRepository<StandardizedMaterialCustomFieldEntity> {
    fun getAll(): List<StandardizedMaterialCustomFieldEntity>
}
