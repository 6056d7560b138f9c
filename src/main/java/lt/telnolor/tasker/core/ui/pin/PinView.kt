/*
 * Callbacks the PIN presenter uses to report a verification result.
 */
package lt.telnolor.tasker.core.ui.pin

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface PinView : BaseView.MvpView {

    fun showWrongPin()

    fun closeScreen()
}
