/*
 * Contract between the search list screen and its presenter. Refreshes emit the Boolean that the
 * presenter uses as the append flag.
 */
package lt.telnolor.tasker.core.ui.work.details

import io.reactivex.Observable
import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedWork
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView

interface WorkListView : BaseView.MvpView {
    fun setLoading(loading: Boolean)
    fun showItems(forAppend: Boolean, data: List<StandardizedWork>)
    fun openItem(item: StandardizedWork)
    fun searchQueries(): Observable<String>
    fun refreshes(): Observable<Boolean>
}
