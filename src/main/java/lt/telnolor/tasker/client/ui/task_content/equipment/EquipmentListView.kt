/*
 * Declares the screen operations an equipment list presenter can call: loading, refresh, empty and
 * error states, showing items, opening an item or its editor, and messages and titles from string
 * resources.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment

import androidx.annotation.StringRes

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface EquipmentListView : BaseView.MvpView {

    fun hideLoading()

    fun showEmptyState()

    fun showError(error: Throwable)

    fun setRefreshing(refreshing: Boolean)

    fun showEquipment(equipment: List<TaskListItem>)

    fun openEquipment(equipment: Equipment)

    fun showMessage(@StringRes messageRes: Int)

    fun showTitle(@StringRes titleRes: Int)

    fun setEditable(editable: Boolean)

    fun setLoading(loading: Boolean)

    fun openEditor(equipment: Equipment)

    fun showSnackbar(message: String)
}
