/*
 * Data-access contract for ObjectCustomValueEntity, adding a listing of the values for one object
 * guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity

interface ObjectCustomValueDao: BaseRepository<ObjectCustomValueEntity> {
    fun findObjectCustomValues(objectGuid: String): List<ObjectCustomValueEntity>
}
