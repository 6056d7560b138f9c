/*
 * The contract MaterialPresenter uses to close the screen after a delete.
 */
package lt.telnolor.tasker.core.ui.materials

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface MaterialView : BaseView.MvpView {
    fun closeActivity()
}
