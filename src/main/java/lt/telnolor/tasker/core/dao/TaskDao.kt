/*
 * Data-access contract for TaskEntity records. It adds lookups by guid, id or external id, and
 * per-guid status predicates. It also adds date- and user-based task queries, and grouping of
 * tasks into TaskRecyclerViewModel rows driven by filter groups, a date-grouping flag, search text
 * and an optional current value.
 */
package lt.telnolor.tasker.core.dao

import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.models.TaskTypeEntity
import lt.telnolor.tasker.core.utils.factory.TaskFilter
import lt.telnolor.tasker.core.utils.factory.TaskFilterGroup
import lt.telnolor.tasker.core.utils.prefs.PastDueType
import org.threeten.bp.OffsetDateTime

interface TaskDao: BaseRepository<TaskEntity> {
    /**
     * Returns null when no task carries this external id.
     */
    fun findTaskByExternalId(externalId: String): TaskEntity?
    fun getTaskCountByGuid(guid: String): Long
    /**
     * This and the next three predicates return a non-null Boolean, so a guid with no task still
     * yields true or false, never null.
     */
    fun isTaskCompleted(guid: String): Boolean
    fun isTaskDeleted(guid: String): Boolean
    fun isTaskArchived(guid: String): Boolean
    fun isTaskSynced(guid: String): Boolean
    /**
     * The title is non-null, while the note read below may be null.
     */
    fun getTaskTitle(guid: String): String
    fun getTaskNote(guid: String): String?
    fun findTaskByGuid(guid: String): TaskEntity?

    /**
     * task list
     */
    fun groupTasksForList(filters: HashMap<TaskFilterGroup, ArrayList<TaskFilter>>, groupByDate: Boolean, search: String, current: String?): List<TaskRecyclerViewModel>

    /**
     * Looks up by id, a key separate from the guid taken by findTaskByGuid.
     */
    fun findTaskById(id: String): TaskEntity?
    fun findTasksDueOn(date: OffsetDateTime): List<TaskEntity>
    fun getTasksCreatedOn(date: OffsetDateTime): List<TaskEntity>
    /**
     * The parameter named isActive is a PastDueType, not a Boolean.
     */
    fun findTasksByStatusOn(isActive: PastDueType, date: OffsetDateTime): List<TaskEntity>
    /**
     * Takes a list of task types plus a start and an end time.
     */
    fun findTasksByTypesBetween(list: List<TaskTypeEntity>, start: OffsetDateTime, end: OffsetDateTime): List<TaskEntity>
    fun existsByGuid3(guid: String): Boolean
    fun findTasksByUser(userGuid: String): List<TaskEntity>
    /**
     * Returns a Long count for the user, as opposed to the task list returned by findTasksByUser.
     */
    fun countTasksForUser(userGuid: String): Long
    /**
     * Takes no arguments and returns null when there is no current task.
     */
    fun findCurrentTask(): TaskEntity?
    fun filterExistingGuids(taskGuids: List<String>): List<String>
    /**
     * Takes a TaskFilter and a note and returns a Long.
     */
    fun saveTaskOfType(taskFilter: TaskFilter, note: String): Long
    /**
     * Title of the task type with this guid; null when none matches.
     */
    fun getTaskTypeName(taskTypeGuid: String): String?
    /**
     * True when the user has no task in progress, so another one may be started.
     */
    fun isStartAllowed(userGuid: String): Boolean
}
