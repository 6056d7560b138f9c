/*
 * Row model for one route leg: its distance, its start and end locations, and its three price
 * amounts.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import lt.telnolor.tasker.demo.R

class RouteHistoryItem(
    val distance: Int,
    val fromLocation: String,
    val toLocation: String,
    val price: Int,
    val vatPrice: Int,
    val priceWithVat: Int
    ) : SummaryItem {
    override val layoutResId get() = R.layout.activity_task_summary_recycler_view_route_history_item
}
