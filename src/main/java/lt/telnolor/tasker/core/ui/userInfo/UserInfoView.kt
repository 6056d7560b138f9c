package lt.telnolor.tasker.core.ui.userInfo

import lt.telnolor.tasker.core.model.Describable
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

/**
 * Contract through which the presenter hands the built item list to the screen.
 */
interface UserInfoView : BaseView.MvpView {

    fun showItems(items: ArrayList<Describable>)
}
