package lt.telnolor.tasker.core.repository

import j.b.b0
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity

/**
 * Custom field values stored for objects.
 */
interface ObjectCustomValueDao : GenericObservableDao<ObjectCustomValueEntity> {
    /**
     * Emits only the values that belong to the given object.
     */
    fun getByObject(objectGuid: String): b0<List<ObjectCustomValueEntity>>
}
