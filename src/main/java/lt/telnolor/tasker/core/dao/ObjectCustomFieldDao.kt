/*
 * Data-access contract for ObjectCustomFieldEntity, adding a method that lists every object custom
 * field.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity

interface ObjectCustomFieldDao: BaseRepository<ObjectCustomFieldEntity> {
    fun findAllObjectCustomFields(): List<ObjectCustomFieldEntity>
}
