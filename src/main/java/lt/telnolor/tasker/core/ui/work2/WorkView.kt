/*
 * Contract the presenter uses to drive the work page: loading, list items, empty sub-text,
 * messages, add button state and job navigation, on top of the timer calls it inherits.
 */
package lt.telnolor.tasker.core.ui.work2

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface WorkView : BaseView.MvpView, WorkTimerView {

    fun showError(throwable: Throwable)

    fun setLoading(loading: Boolean)

    fun showItems(items: List<TaskListItem>)

    fun showEmptySubText(@StringRes subTextRes: Int)

    fun showMessage(@StringRes messageRes: Int)

    fun setAddEnabled(enabled: Boolean)

    fun setAddVisible(visible: Boolean)

    fun openJob(taskGuid: String, jobId: Long, name: String?)
}
