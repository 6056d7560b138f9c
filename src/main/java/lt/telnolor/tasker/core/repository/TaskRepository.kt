/*
 * Declares task storage and queries: status checks by guid, single and Optional observations, a
 * filtered list of rows for display, counts per filter, and a sync result wrapped in
 * RequestResult.
 */
package lt.telnolor.tasker.core.repository

import common.result.RequestResult
import io.reactivex.Observable

import java8.util.Optional

import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.utils.factory.TaskFilter
import lt.telnolor.tasker.core.utils.factory.TaskFilterGroup

interface TaskRepository :
    GenericObservableDao<TaskEntity> {

    fun isTaskCompleted(guid: String): Observable<Boolean>

    fun isTaskAssigned(guid: String): Observable<Boolean>

    fun observeTask(guid: String): Observable<Optional<TaskEntity>>

    fun getAllTasks(): Observable<List<TaskEntity>>

    /**
     * Combines the grouped filters, keyed by TaskFilterGroup, with the includeAll flag, the user
     * guid and a search text that may be null. The result is one list of row view models.
     */
    fun getTaskListItems(
        filters: HashMap<TaskFilterGroup, ArrayList<TaskFilter>>,
        includeAll: Boolean,
        userGuid: String,
        searchQuery: String?
    ): Observable<List<TaskRecyclerViewModel>>

    fun observeAllTasks(): Observable<Optional<TaskEntity>>

    /**
     * Counts tasks for a single TaskFilter and user, unlike the list query, which takes whole
     * filter groups.
     */
    fun countTasks(
        filter: TaskFilter,
        userGuid: String
    ): Observable<Long>

    fun observeTasksByWork(workGuid: String): Observable<Optional<TaskEntity>>

    fun isTaskClosed(guid: String): Observable<Boolean>

    fun getTask(guid: String): Observable<TaskEntity>

    /**
     * The most recently updated stored task, as a success; a failure when none is stored.
     */
    fun syncTasks(): Observable<RequestResult<TaskEntity>>

}
