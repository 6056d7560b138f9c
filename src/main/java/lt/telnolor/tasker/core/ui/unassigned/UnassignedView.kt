/*
 * Screen contract that the unassigned-tasks presenter drives: it shows tasks, counts, loading and
 * error states, and supplies the refresh signals that trigger each reload.
 */
package lt.telnolor.tasker.core.ui.unassigned

import io.reactivex.Observable
import lt.telnolor.tasker.client.ui.main.task_list.filter.TaskItem
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface UnassignedView : BaseView.MvpView {
    fun showTasks(tasks: List<TaskItem>)
    fun showEmptyState()
    fun showLoadError()
    fun showError()
    fun showAssignSuccess()
    fun refreshSignal(): Observable<Unit>
    fun setLoading(loading: Boolean)
    fun showClashDialog()
    fun showTaskCount(count: Int)
}
