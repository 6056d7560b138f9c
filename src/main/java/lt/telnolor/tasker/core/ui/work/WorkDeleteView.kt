/*
 * Screen contract that the delete presenter calls to close its activity after a successful delete.
 */
package lt.telnolor.tasker.core.ui.work

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface WorkDeleteView : BaseView.MvpView {
    fun closeActivity()
}
