/*
 * Column header row for route history: distance and three price titles, each given as a string
 * resource ID.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import androidx.annotation.StringRes
import lt.telnolor.tasker.demo.R

class RouteHistoryHeaderItem(
    @StringRes val distance: Int,
    @StringRes val priceTitle: Int,
    @StringRes val vatPriceTitle: Int,
    @StringRes val priceWithVatTitle: Int
    ) : SummaryItem {
    override val layoutResId get() = R.layout.activity_task_summary_recycler_view_route_history_header
}
