/*
 * Binds the route-history header row. Four text views are looked up once when the holder is built,
 * and bind fills them from the item's distance and price titles while showExtras decides whether
 * they are seen.
 */
package lt.telnolor.tasker.core.ui.summary.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.summary.adapter.items.RouteHistoryHeaderItem
import lt.telnolor.tasker.demo.R

internal class PriceSumRouteViewHolder(item: ViewGroup) : RecyclerView.ViewHolder(item) {

    val container = item
    val distanceTextView: TextView
    val priceTextView: TextView
    val vatTextView:TextView
    val priceWithVatTextView: TextView

    init {
        distanceTextView = item.findViewById(R.id.distanceTextView)
        priceTextView = item.findViewById(R.id.priceTextView)
        vatTextView = item.findViewById(R.id.vatTextView)
        priceWithVatTextView = item.findViewById(R.id.priceWithVatTextView)
    }

    /**
     * Both branches set visibility explicitly because holders are reused. INVISIBLE rather than
     * GONE keeps the columns' space, so the row's layout does not shift when extras are hidden.
     */
    fun bind(priceSumHeaderRouteSummaryRecyclerItemViewModel: RouteHistoryHeaderItem, showExtras: Boolean) {
        if (showExtras) {
            distanceTextView.visibility = View.VISIBLE
            priceTextView.visibility = View.VISIBLE
            vatTextView.visibility = View.VISIBLE
            priceWithVatTextView.visibility = View.VISIBLE
        } else {
            distanceTextView.visibility = View.INVISIBLE
            priceTextView.visibility = View.INVISIBLE
            vatTextView.visibility = View.INVISIBLE
            priceWithVatTextView.visibility = View.INVISIBLE
        }
        // The texts are filled in either case, so hidden columns still hold the current item's
        // values.
        distanceTextView.setText(priceSumHeaderRouteSummaryRecyclerItemViewModel.distance)
        priceTextView.setText(priceSumHeaderRouteSummaryRecyclerItemViewModel.priceTitle)
        vatTextView.setText(priceSumHeaderRouteSummaryRecyclerItemViewModel.vatPriceTitle)
        priceWithVatTextView.setText(priceSumHeaderRouteSummaryRecyclerItemViewModel.priceWithVatTitle)
    }

}
