/*
 * The contract that the places presenter drives: errors, loading state, the place list, a
 * string-resource message, and the scan button's visibility and enabled state.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.places

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface PlaceView : BaseView.MvpView {

    fun showError(throwable: Throwable)

    fun setLoading(loading: Boolean)

    fun showPlaces(places: List<TaskListItem>)

    fun showMessage(@StringRes resId: Int)

    fun setScanButtonVisible(visible: Boolean)

    fun setScanEnabled(enabled: Boolean)
}
