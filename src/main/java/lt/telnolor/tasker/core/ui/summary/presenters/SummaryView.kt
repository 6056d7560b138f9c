/*
 * Screen contract for summary presenters: it receives the built rows with a price-visibility flag,
 * or the load error.
 */
package lt.telnolor.tasker.core.ui.summary.presenters

import lt.telnolor.tasker.core.ui.commons.mvp.BaseView
import lt.telnolor.tasker.core.ui.summary.adapter.items.SummaryItem

interface SummaryView : BaseView.MvpView {

    fun showSummary(items: ArrayList<SummaryItem>, showPrices: Boolean)

    fun showError(error: Throwable)
}
