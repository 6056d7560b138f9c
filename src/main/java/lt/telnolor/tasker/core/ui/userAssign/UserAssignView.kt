/*
 * Contract between the user-assign screen and its presenter: the view supplies search and paging
 * signals and shows users, dialogs and outcomes, and the flag in updateItems tells appending from
 * replacing.
 */
package lt.telnolor.tasker.core.ui.userAssign

import io.reactivex.Observable

import lt.telnolor.tasker.core.model.UserViewModel
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface UserAssignView : BaseView.MvpView {
    fun updateItems(loading: Boolean, users: List<UserViewModel>)
    fun showError(throwable: Throwable)
    fun setLoading(loading: Boolean)
    fun getSearchQueries(): Observable<String>
    fun getLoadingSignal(): Observable<Boolean>
    fun showReassignDialog(user: UserViewModel)
    fun showCannotReassign()
    fun showNoInformation()
    fun showAssignSuccess()
    fun showAssignFailed()
}
