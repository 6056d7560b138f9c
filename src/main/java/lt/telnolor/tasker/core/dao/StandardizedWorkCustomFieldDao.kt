/*
 * Repository for standardized work custom-field definitions, with one call that returns all of
 * them.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomFieldEntity

interface StandardizedWorkCustomFieldDao : BaseRepository<StandardizedWorkCustomFieldEntity> {
    fun getAll(): List<StandardizedWorkCustomFieldEntity>
}
