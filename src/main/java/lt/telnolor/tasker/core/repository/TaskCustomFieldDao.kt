package lt.telnolor.tasker.core.repository

import j.b.b0
import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity

/**
 * Definitions of task custom fields.
 */
interface TaskCustomFieldDao : GenericObservableDao<TaskCustomFieldEntity> {
    /**
     * Emits every field definition without filtering.
     */
    fun getAll(): b0<List<TaskCustomFieldEntity>>
}
