/*
 * Contract the history presenter uses to drive its page: progress, items, errors, a no-internet
 * state and opening a chosen object.
 */
package lt.telnolor.tasker.core.ui.objecthistory

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface ObjectHistoryView : BaseView.MvpView {

    fun showNoInternet()

    fun openObject(viewModel: ObjectHistoryItem)

    fun showError(error: Throwable)

    fun showProgress(show: Boolean)

    fun showItems(items: List<TaskListItem>)
}
