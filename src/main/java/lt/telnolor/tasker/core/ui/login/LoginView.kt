/*
 * Declares the screen operations that LoginPresenter calls for login, login status, network errors
 * and password recovery, so the presenter never touches Android widgets itself.
 */
package lt.telnolor.tasker.core.ui.login

import lt.telnolor.network.errors.exceptions.NetworkErrorType
import lt.telnolor.tasker.core.sync2.SyncType
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface LoginView : BaseView.MvpView{
    fun setLoading(loading: Boolean?)
    fun showDomainError()
    fun showUnauthorized()
    fun showBadRequest()
    fun showNetworkError(throwable: NetworkErrorType)
    fun showMessage(error: String)
    /**
     * When false, LoginPresenter drops a login click without posting any request.
     */
    fun isReady(): Boolean
    /**
     * Receives FIRST_LOGIN after local data was wiped, or SAME_USER_LOGIN when it was kept.
     */
    fun showLoginStatus(status: SyncType)
    fun showEmptyDomain()
    fun showDomain(string: String)
    /**
     * The two flags carry validity, true for a field that passed its check.
     */
    fun showInvalidFields(
        serverName: String,
        email: String,
        nameVisible: Boolean,
        emailVisible: Boolean
    )
    
    fun showDomainNotFound()
    fun showTooManyRequests()
    fun showAuthNotFound()
    fun showGeneralError()
    fun setProgressVisible(show: Boolean)
    fun hideProgress()
    fun showPasswordRecoverySent()
    fun showProgress()
    fun showPasswordRecoveryFailed()
    fun navigateToApp()
    fun showAccountDeleted()
}
