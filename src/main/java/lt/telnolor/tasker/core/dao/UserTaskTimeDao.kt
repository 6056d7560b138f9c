/*
 * Data-access contract for UserTaskTimeEntity, adding an Int count for one user guid.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity

interface UserTaskTimeDao: BaseRepository<UserTaskTimeEntity> {
    fun getUserTaskTimeCount(userGuid: String): Int
}
