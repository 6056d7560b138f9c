/*
 * Data-access contract for WorkEntity records. It adds lookups by guid, a nullable start time, and
 * a listing by task. It also adds WorkViewModel rows for a guid and a user, a TaskWorkSum summary,
 * completion and billing checks, and removal by guid.
 */
package lt.telnolor.tasker.core.dao

import app.task.summary.TaskWorkSum
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.ui.work2.WorkViewModel

interface WorkDao: BaseRepository<WorkEntity> {
    fun findWorkByGuid(guid: String): WorkEntity?
    fun findWorkStartTime(guid: String): Long?

    fun findWorksByTask(taskId: String): List<WorkEntity>

    /**
     * Takes both a guid and a user guid and returns view models rather than WorkEntity records.
     */
    fun findWorkTaskItems(guid: String, userGuid: String): List<WorkViewModel>
    fun getWorkSummary(taskGuid: String): TaskWorkSum

    fun isWorkCompleted(guid: String): Boolean
    fun removeWork(guid: String)
    fun isWorkBilled(guid: String): Boolean
}
