/*
 * Data-access contract for TaskRequestEntity records; it adds no methods to BaseRepository.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.TaskRequestEntity

interface TaskRequestDao: BaseRepository<TaskRequestEntity>
