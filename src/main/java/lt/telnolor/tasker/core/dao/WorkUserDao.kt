/*
 * Data-access contract for WorkUserEntity, adding detachment of the users linked to a list of
 * works that may be null.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.models.core.WorkUserEntity

interface WorkUserDao: BaseRepository<WorkUserEntity> {
    fun detachWorkUsers(works: List<WorkEntity>?)
}
