/*
 * Data-access contract for TaskCustomFieldEntity, adding a method that lists every task custom
 * field.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.customfields.TaskCustomFieldEntity

interface TaskCustomFieldDao: BaseRepository<TaskCustomFieldEntity> {
    fun getAllCustomFields(): List<TaskCustomFieldEntity>
}
