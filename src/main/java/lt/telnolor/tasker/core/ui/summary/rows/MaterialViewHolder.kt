package lt.telnolor.tasker.core.ui.summary.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.models.WorkType
import lt.telnolor.tasker.core.ui.commons.formatMinutes
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show
import lt.telnolor.tasker.core.ui.summary.adapter.items.WorkItem
import lt.telnolor.tasker.core.utils.MoneyFormat
import lt.telnolor.tasker.demo.R

/**
 * Hours/Units measured items view
 *
 * @param item RecyclerView item [ViewGroup]
 */
class MaterialViewHolder(item: ViewGroup) : RecyclerView.ViewHolder(item) {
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

    /** Hours or units quantity text view */
    val amountView: TextView = item.findViewById(R.id.amountTextView)

    /**
     * Binds [WorkItem] to Recycler View item
     *
     * @param item view model holding data
     * @param shouldShowValues flag indicating if price values should be shown or not
     */
    fun bind(item: WorkItem, shouldShowValues: Boolean) {
        // Title and description are set on every bind, because holders are reused across work
        // items.
        titleView.text = item.title
        descriptionView.text = item.description

        when (item.workType) {
            WorkType.HOURS -> {
                // The timer icon marks duration-based work. Passing 0 for the other sides clears
                // any drawable a reused view had there.
                amountView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_timer_black_24dp,
                    0, 0, 0
                )
                // For HOURS the minQuantity is formatted with formatMinutes. A null value shows an
                // empty string rather than stale text.
                amountView.text =
                    if (item.minQuantity != null) formatMinutes(item.minQuantity) else ""
            }
            // For UNITS the maxQuantity is shown as a plain number, with an empty string when it
            // is null.
            WorkType.UNITS -> {
                amountView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_baseline_category_24,
                    0, 0, 0
                )
                amountView.text = item.maxQuantity?.toString() ?: ""
            }
            else -> {
                /* do nothing */
            }
        }

        // An empty description is hidden and a non-empty one is shown again, which undoes a hide
        // from an earlier recycled bind.
        if (item.description.isEmpty()) {
            descriptionView.hide()
        } else {
            descriptionView.show()
        }

        // if price values should be shown make the prices visible
        if (shouldShowValues) {
            // When values are off the three price views stay INVISIBLE rather than GONE, so row
            // columns stay aligned.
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
        vatView.text = MoneyFormat.formatCents(item.vatPrice.toLong())
        priceWithVatView.text = MoneyFormat.formatCents(item.priceWithVat.toLong())
    }
}
