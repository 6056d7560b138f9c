/*
 * The callbacks the account presenter drives: the loaded user, a logout failure, and logout
 * success.
 */
package lt.telnolor.tasker.core.ui.account

import lt.telnolor.tasker.core.models.core.users.UserEntity
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

/**
 * View for Account screen
 */
interface AccountView : BaseView.MvpView {
    fun showUser(userEntity: UserEntity)

    fun showError(throwable: Throwable)

    fun showSyncSuccess()
}
