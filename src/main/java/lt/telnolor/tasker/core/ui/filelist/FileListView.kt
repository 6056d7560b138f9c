/*
 * MVP view contract for the file list screen, through which a presenter controls progress, the
 * shown items, errors, the empty text, messages, the add button's state and visibility, and how
 * many files could not be deleted.
 */
package lt.telnolor.tasker.core.ui.filelist

import androidx.annotation.StringRes
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.list.holder.TaskListItem
import lt.telnolor.tasker.core.ui.task_content.tabs.files.models.AbstractFileViewModel

interface FileListView : BaseView.MvpView {
    fun setProgressVisible(visible: Boolean)

    fun showItems(items: List<TaskListItem>)

    fun showError(error: Throwable)

    fun openItem(viewModel: AbstractFileViewModel)

    fun setEmptyText(@StringRes textRes: Int)

    fun showMessage(@StringRes messageRes: Int)

    fun setAddEnabled(enabled: Boolean)

    fun setAddButtonVisible(visible : Boolean)

    fun showDeleteError(filesDeleted: Int)
}
