/*
 * Declares the screen contract a task list presenter drives. It covers rendering grouped task
 * items or empty states, progress and refresh indicators, single-task events such as start,
 * finish, deletion and field updates, and messages, errors and confirmations.
 */
package lt.telnolor.tasker.client.ui.main.task_list

import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskRecyclerViewModel
import lt.telnolor.tasker.core.SectionKey
import lt.telnolor.tasker.core.database2.exceptions.NoDataException
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.main.task_list.adapter.ExpandableHeaderItem
import lt.telnolor.tasker.core.utils.WhereClause

interface TaskListView : BaseView.MvpView {

    fun showTaskList(items: List<ExpandableHeaderItem>)

    fun showTaskEditor(task: TaskRecyclerViewModel)

    fun showEmptyState()

    fun showMessage(whereClause: WhereClause)

    fun updateTaskField(task: TaskRecyclerViewModel, field: String)

    fun showTaskStarted(task: TaskRecyclerViewModel)

    fun showTaskFinished(task: TaskRecyclerViewModel)

    fun showTitle(title: String)

    fun hideProgress()

    fun showProgress()

    fun showRefreshing()

    fun hideRefreshing()

    fun showTaskDeleted(taskRecyclerViewModel: TaskRecyclerViewModel)

    fun clearTasks()

    /**
     * Takes only a task guid and a SectionKey, unlike the other per-task methods, which take the
     * whole model.
     */
    fun updateTaskProgress(taskGuid: String, sectionKey: SectionKey)

    fun showEmptyView()

    /**
     * Offers a boolean form alongside the separate showRefreshing and hideRefreshing calls.
     */
    fun setRefreshing(refreshing: Boolean)

    fun showTaskDetails(task: TaskRecyclerViewModel)
    fun showNoTasks()
    fun showTaskError(message: String)
    fun showTaskMessage(message: String)

    fun showNoDataError(exception: NoDataException)

    fun showConfirmation(title: String, message: String)
    fun refreshTasks()
}
