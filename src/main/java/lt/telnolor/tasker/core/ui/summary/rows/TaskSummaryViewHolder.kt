package lt.telnolor.tasker.core.ui.summary.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.summary.adapter.items.MaterialItem
import lt.telnolor.tasker.core.utils.MoneyFormat
import lt.telnolor.tasker.demo.R

/**
 * item containing material title, description and amount
 *
 * @param item RecyclerView item [ViewGroup]
 */
class TaskSummaryViewHolder(item: ViewGroup) : RecyclerView.ViewHolder(item) {
    /** Top level item [ViewGroup] */
    val rootView: ViewGroup = item

    /** Item title view */
    val titleView: TextView = item.findViewById(R.id.titleTextView)

    /** Item description */
    val descriptionView: TextView = item.findViewById(R.id.descriptionTextView)

    /** Item price [TextView] */
    val priceView: TextView = item.findViewById(R.id.priceTextView)

    /** Item vat value [TextView] */
    val vatView: TextView = item.findViewById(R.id.vatTextView)

    /** Price with vat value [TextView] */
    val priceWithVatView: TextView = item.findViewById(R.id.priceWithVatTextView)

    /** Material quantity text view */
    val amountView: TextView = item.findViewById(R.id.amountTextView)

    /**
     * Binds [MaterialItem] to Recycler View item
     *
     * @param item view model holding data
     * @param shouldShowValues flag indicating if price values should be shown or not
     */
    fun bind(item: MaterialItem, shouldShowValues: Boolean) {
        // Every field is assigned on each bind, because holders are reused and would otherwise
        // show the previous material's text.
        titleView.text = item.title
        descriptionView.text = item.description
        // Example: an amount of 3 with type title "kg" shows "3 kg".
        amountView.text =
            "${item.amount} ${item.materialTypeTitle}"

        // An empty description is hidden via the shared hide helper, so an empty line takes no
        // space. A non-empty one must call show to undo a hide from an earlier bind.
        if (item.description.isEmpty()) {
            descriptionView.hide()
        } else {
            descriptionView.show()
        }

        // if price values should be shown make the prices visible
        if (shouldShowValues) {
            priceView.visibility = View.VISIBLE
            vatView.visibility = View.VISIBLE
            priceWithVatView.visibility = View.VISIBLE
        } else {
            // hide price values but do not collapse their views
            priceView.visibility = View.INVISIBLE
            vatView.visibility = View.INVISIBLE
            priceWithVatView.visibility = View.INVISIBLE
        }

        // set formatted price values
        priceView.text = MoneyFormat.formatCents(item.price.toLong())
        // Price texts are written whatever the flag is. With values off they keep their layout
        // space but stay unseen.
        vatView.text = MoneyFormat.formatCents(item.vatPrice.toLong())
        priceWithVatView.text = MoneyFormat.formatCents(item.priceWithVat.toLong())
    }
}
