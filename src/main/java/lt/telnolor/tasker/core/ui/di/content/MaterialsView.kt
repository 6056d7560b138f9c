/*
 * Contract the materials presenter uses to drive its page: progress, list items, empty text,
 * messages by string resource, the add button and opening a material by task and material id.
 */
package lt.telnolor.tasker.core.ui.di.content

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface MaterialsView: BaseView.MvpView {

    fun openMaterial(taskGuid: String, materialGuid: String)

    fun showError(error: Throwable)

    fun showProgress(show: Boolean)

    fun showItems(items: List<TaskListItem>)

    fun setEmptyText(@StringRes textRes: Int)

    fun showMessage(@StringRes messageRes: Int)

    fun setAddButtonEnabled(enabled : Boolean)

    fun setAddButtonVisible(visible : Boolean)
}
