/*
 * Data-access contract for ObjectFileEntity, adding a listing of the files for one object guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.ObjectFileEntity

interface ObjectFileDao: BaseRepository<ObjectFileEntity> {
    fun findObjectFilesByGuid(objectGuid: String): List<ObjectFileEntity>
}
