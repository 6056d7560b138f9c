/*
 * MVP view contract for the remarks screen, which the presenter uses for dialogs, errors, loading
 * and progress state, the list of items and empty state.
 */
package lt.telnolor.tasker.core.ui.model

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem

interface RemarksView : BaseView.MvpView {
    fun showDialog(title: String, message: String)
    fun showError(throwable: Throwable)
    fun setLoading(loading: Boolean)
    fun showRemarks(items: List<TaskListItem>)
    /**
     * These take Android string resource ids, not literal text.
     */
    fun showTitle(@StringRes titleRes: Int)
    fun showMessage(@StringRes messageRes: Int)
    fun setProgressVisible(visible: Boolean)
    fun setEmptyVisible(visible: Boolean)
    fun showAlert(title: String, message: String)
}
