/*
 * Data-access contract for TaskRequestFileEntity records. It adds removal of a single file, and
 * clearing, listing and marking synced of all files for one TaskRequestEntity.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.TaskRequestEntity
import lt.telnolor.tasker.core.models.TaskRequestFileEntity

interface TaskRequestFileDao: BaseRepository<TaskRequestFileEntity> {
    fun removeRequestFile(file: TaskRequestFileEntity)
    /**
     * Acts on all the files of the given request, unlike removeRequestFile, which takes one file.
     */
    fun clearRequestFiles(request: TaskRequestEntity)
    fun findRequestFiles(request: TaskRequestEntity): List<TaskRequestFileEntity>
    fun markRequestFilesSynced(request: TaskRequestEntity)

}
