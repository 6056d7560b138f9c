/*
 * Defines the view side of route history on top of BaseView.MvpView; RouteTabsController
 * implements it, text arguments are string resource ids, and openRoute needs non-null guids.
 */
package lt.telnolor.tasker.core.ui.routehistory

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface RouteTabsView : BaseView.MvpView{

    fun setProgressVisible(visible: Boolean)
    fun showItems(items: List<TaskListItem>)
    fun showEmptyText(@StringRes textRes: Int)
    fun showMessage(@StringRes messageRes: Int)
    fun setAddEnabled(enabled: Boolean)
    fun setAddVisible(visible: Boolean)
    fun openRoute(taskGuid: String, routeGuid: String)
}
