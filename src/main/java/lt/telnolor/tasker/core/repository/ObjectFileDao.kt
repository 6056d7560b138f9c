package lt.telnolor.tasker.core.repository

import j.b.b0
import lt.telnolor.tasker.core.models.ObjectFileEntity

/**
 * Files linked to objects.
 */
interface ObjectFileDao : GenericObservableDao<ObjectFileEntity> {
    fun getByObject(objectGuid: String): b0<List<ObjectFileEntity>>
    /**
     * Looks files up by task instead of by object.
     */
    fun getByTask(taskGuid: String): b0<List<ObjectFileEntity>>
}
