package lt.telnolor.tasker.core.ui.summary.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.summary.adapter.items.RouteHistoryItem
import lt.telnolor.tasker.core.utils.MoneyFormat
import lt.telnolor.tasker.demo.R

/**
 * item containing distance value and its "from" and "to" addresses
 *
 * @param item RecyclerView item [ViewGroup]
 */
class DistanceViewHolder(item: ViewGroup) : RecyclerView.ViewHolder(item) {
    /** Top level item [ViewGroup] */
    val rootView: ViewGroup = item

    /** Distance value */
    val distanceView: TextView = item.findViewById(R.id.distanceTextView)

    /** Distance "from" address */
    val fromLocationView: TextView = item.findViewById(R.id.fromLocationTextView)

    /** Distance "to" address */
    val toLocationView: TextView = item.findViewById(R.id.toLocationTextView)

    /** Item price [TextView] */
    val priceView: TextView = item.findViewById(R.id.priceTextView)

    /** Item vat value [TextView] */
    val vatView: TextView = item.findViewById(R.id.vatTextView)

    /** Price with vat value [TextView] */
    val priceWithVatView: TextView = item.findViewById(R.id.priceWithVatTextView)

    /**
     * Binds [RouteHistoryItem] to Recycler View item
     *
     * @param item view model holding data
     * @param shouldShowValues flag indicating if price values should be shown or not
     */
    fun bind(
        item: RouteHistoryItem,
        shouldShowValues: Boolean
    ) {
        // The text is set before the visibility check so a reused view never shows the previous
        // route's address once it is visible again.
        fromLocationView.text = item.fromLocation
        // Each address row is hidden when empty and shown otherwise. Both branches are needed,
        // because a recycled holder may arrive hidden.
        if (item.fromLocation.isEmpty()) {
            fromLocationView.hide()
        } else {
            fromLocationView.show()
        }

        toLocationView.text = item.toLocation
        if (item.toLocation.isEmpty()) {
            toLocationView.hide()
        } else {
            toLocationView.show()
        }

        // if price values should be shown make the prices visible
        if (shouldShowValues) {
            // The distance follows the same flag as the prices here, so hiding values also hides
            // the distance.
            distanceView.visibility = View.VISIBLE
            priceView.visibility = View.VISIBLE
            vatView.visibility = View.VISIBLE
            priceWithVatView.visibility = View.VISIBLE
        } else {
            // hide price values but do not collapse their views
            distanceView.visibility = View.INVISIBLE
            priceView.visibility = View.INVISIBLE
            vatView.visibility = View.INVISIBLE
            priceWithVatView.visibility = View.INVISIBLE
        }

        // The distance is formatted with formatThousandths rather than formatCents, so it is not
        // treated as a money amount.
        distanceView.text = MoneyFormat.formatThousandths(item.distance.toLong())
        priceView.text = MoneyFormat.formatCents(item.price.toLong())
        vatView.text = MoneyFormat.formatCents(item.vatPrice.toLong())
        priceWithVatView.text = MoneyFormat.formatCents(item.priceWithVat.toLong())
    }
}
