/*
 * Contract between the search fragment and its presenter. Input comes as Observables of query
 * text, load-more flags and scan results; output goes through the show, open and set methods.
 */
package lt.telnolor.tasker.core.ui.materials.search

import io.reactivex.Observable

import lt.telnolor.tasker.client.ui.commons.elements.selection.StandardizedMaterial
import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.commons.scan.ScannerResult

interface MaterialSearchView : BaseView.MvpView {
    fun showNotFoundMessage()
    fun openItem(item: StandardizedMaterial)
    fun observeScanResults(): Observable<ScannerResult>
    fun setSearchQuery(code: String)
    fun showItems(append: Boolean, items: List<StandardizedMaterial>)
    fun showLoading(b: Boolean)
    fun observeLoadMore(): Observable<Boolean>
    fun observeSearchQueries(): Observable<String>
}
