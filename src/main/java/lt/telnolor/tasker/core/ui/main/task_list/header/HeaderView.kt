/*
 * MVP view contract for a header: it holds an optional HeaderViewModel, accepts a new one and
 * refreshes its display.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.HeaderViewModel

interface HeaderView: BaseView.MvpView {
    val viewModel: HeaderViewModel?;

    fun setViewModel(viewModel: HeaderViewModel);

    public fun refresh();
}
