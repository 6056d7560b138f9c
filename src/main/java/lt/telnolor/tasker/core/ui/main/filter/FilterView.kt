/*
 * Contract the presenter drives: chip checked states and per-filter counts, a badge refresh, and
 * the controller that shows the selected-filter badge.
 */
package lt.telnolor.tasker.core.ui.main.filter

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.factory.FilterSheetController
import lt.telnolor.tasker.core.utils.factory.TaskFilter

interface FilterView : BaseView.MvpView {
    fun updateSelectedCount()
    fun setChipChecked(filterChipType: TaskFilter, checked: Boolean)
    fun setNavigationIconListener(navigationIconListener: FilterSheetController)
    fun setChipCount(filterChipType: TaskFilter, count: Long)
}
