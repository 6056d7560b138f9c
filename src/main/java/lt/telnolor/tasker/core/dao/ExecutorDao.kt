/*
 * Data-access contract for ExecutorEntity that adds a lookup by guid, which returns null when no
 * executor matches.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.ExecutorEntity

interface ExecutorDao: BaseRepository<ExecutorEntity> {
    fun findExecutorByGuid(guid: String): ExecutorEntity?
}
