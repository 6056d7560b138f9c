/*
 * Data-access contract for TaskCustomValueEntity, adding a listing of the custom values for one
 * task guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.TaskCustomValueEntity

interface TaskCustomValueDao: BaseRepository<TaskCustomValueEntity> {
    fun findCustomValuesByTask(taskGuid: String): List<TaskCustomValueEntity>
}
