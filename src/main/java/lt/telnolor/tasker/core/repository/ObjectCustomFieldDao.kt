package lt.telnolor.tasker.core.repository

import j.b.b0
import lt.telnolor.tasker.core.models.customfields.ObjectCustomFieldEntity

/**
 * Definitions of object custom fields.
 */
interface ObjectCustomFieldDao : GenericObservableDao<ObjectCustomFieldEntity> {
    /**
     * Emits every definition without filtering.
     */
    fun getAll(): b0<List<ObjectCustomFieldEntity>>
}
