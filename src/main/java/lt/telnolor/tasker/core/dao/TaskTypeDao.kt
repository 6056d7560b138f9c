/*
 * Data-access contract for TaskTypeEntity, adding a listing of task types filtered by ItemType
 * category.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.ItemType
import lt.telnolor.tasker.core.models.TaskTypeEntity

interface TaskTypeDao: BaseRepository<TaskTypeEntity> {
    fun findTaskTypesByCategory(category: ItemType): List<TaskTypeEntity>
}
