package lt.telnolor.tasker.core.repository

import j.b.b0
import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity

/**
 * Custom field values stored for tasks.
 */
interface TaskCustomValueDao : GenericObservableDao<TaskCustomValueEntity> {
    /**
     * Emits only the values that belong to the given task.
     */
    fun getByTask(taskGuid: String): b0<List<TaskCustomValueEntity>>
}
