/*
 * View contract for an info list: the presenter pushes items, errors and loading state into it and
 * reads title text and delete-enabled state back as Observables.
 */
package lt.telnolor.tasker.core.ui.info.list

import io.reactivex.Observable

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.info.list.base.ListItem

interface InfoListView : BaseView.MvpView {

    fun updateItems(visible: Boolean, items: List<out ListItem>)
    fun showItems(items: List<ListItem>)
    fun showError(throwable: Throwable)
    fun setLoading(loading: Boolean)

    fun getTitleText(): Observable<String>
    fun getDeleteEnabled(): Observable<Boolean>

}
