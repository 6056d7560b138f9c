/*
 * Contract a presenter uses to drive the evaluations page: progress, list contents, empty text,
 * add button state, and opening a form by task and form guid.
 */
package lt.telnolor.tasker.core.ui.j.a.service

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface EvaluationsView : BaseView.MvpView {

    fun showError(error: Throwable)

    fun setProgressVisible(visible: Boolean)

    fun showItems(items: List<TaskListItem>)

    fun showEmptyMessage(@StringRes message: Int)

    /**
     * Unlike showEmptyMessage this parameter is not annotated, but EvaluationsScreen treats it as
     * a string resource id too.
     */
    fun showMessage(message: Int)

    fun setAddEnabled(enabled: Boolean)

    fun setAddVisible(visible: Boolean)

    fun openEvaluationForm(taskGuid: String, evaluationsFormGuid: String, isViewMode: Boolean)
}
