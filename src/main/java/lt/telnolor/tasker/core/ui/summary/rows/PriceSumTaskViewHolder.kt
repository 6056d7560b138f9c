/*
 * Binds the price-sum header row. Its three text views for price, VAT and price with VAT are found
 * once at creation, and showExtras shows or hides them together.
 */
package lt.telnolor.tasker.core.ui.summary.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.summary.adapter.items.PriceSumHeaderItem
import lt.telnolor.tasker.demo.R

internal class PriceSumTaskViewHolder(item: ViewGroup) : RecyclerView.ViewHolder(item) {

    val container = item
    val priceTextView: TextView
    val vatTextView:TextView
    val priceWithVatTextView: TextView

    init {
        priceTextView = item.findViewById(R.id.priceTextView)
        vatTextView = item.findViewById(R.id.vatTextView)
        priceWithVatTextView = item.findViewById(R.id.priceWithVatTextView)
    }

    fun bind(priceSumHeaderTaskSummaryRecyclerItemViewModel: PriceSumHeaderItem, showExtras: Boolean) {
        // Visibility is set on each bind because a recycled holder keeps its last state, and
        // INVISIBLE keeps the space the columns take.
        if (showExtras) {
            priceTextView.visibility = View.VISIBLE
            vatTextView.visibility = View.VISIBLE
            priceWithVatTextView.visibility = View.VISIBLE
        } else {
            priceTextView.visibility = View.INVISIBLE
            vatTextView.visibility = View.INVISIBLE
            priceWithVatTextView.visibility = View.INVISIBLE
        }
        // The titles are set even when hidden, so the row holds the current item's values whatever
        // the flag.
        priceTextView.setText(priceSumHeaderTaskSummaryRecyclerItemViewModel.priceTitle)
        vatTextView.setText(priceSumHeaderTaskSummaryRecyclerItemViewModel.vatPriceTitle)
        priceWithVatTextView.setText(priceSumHeaderTaskSummaryRecyclerItemViewModel.priceWithVatTitle)
    }

}
