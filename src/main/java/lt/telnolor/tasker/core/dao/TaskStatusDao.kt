/*
 * Data-access contract for TaskStatusEntity records; it adds no methods to BaseRepository.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.TaskStatusEntity

interface TaskStatusDao: BaseRepository<TaskStatusEntity>
