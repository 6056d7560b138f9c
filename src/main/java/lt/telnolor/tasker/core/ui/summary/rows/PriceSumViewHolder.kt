package lt.telnolor.tasker.core.ui.summary.rows

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import lt.telnolor.tasker.core.ui.summary.adapter.items.PriceSumItem
import lt.telnolor.tasker.core.utils.MoneyFormat
import lt.telnolor.tasker.demo.R

/**
 * Work card view displaying item title, price, vat value, total price value and chevron icon
 *
 * @param item RecyclerView item [ViewGroup]
 */
class PriceSumViewHolder(item: ViewGroup) : RecyclerView.ViewHolder(item) {
    /** Top level card [ViewGroup] */
    val rootView: ViewGroup = item

    /** Item type [TextView] */
    val titleView: TextView = item.findViewById(R.id.titleTextView)

    /** Item price [TextView] */
    val priceView: TextView = item.findViewById(R.id.priceTextView)

    /** Item vat value [TextView] */
    val vatView: TextView = item.findViewById(R.id.vatTextView)

    /** Price with vat value [TextView] */
    val priceWithVatView: TextView = item.findViewById(R.id.priceWithVatTextView)

    /** Edit icon */
    val chevronButton: ImageButton = item.findViewById(R.id.chevronButton)

    /** Separator view */
    val separatorView: View = item.findViewById(R.id.separator)

    /**
     * Binds [PriceSumItem] to Recycler View item and sets the callback on edit button click event
     *
     * @param priceSumTaskSummaryRecyclerItemViewModel view model holding data
     * for this Recycler View item
     * @param showPrices flag whether the view should display values for price, vat value
     * and price with vat or not
     * @param callback callback to attach for click event
     */
    fun bind(
        priceSumTaskSummaryRecyclerItemViewModel: PriceSumItem,
        showPrices: Boolean,
        callback: (PriceSumRowType) -> Unit
    ) {
        // set background color for total sum only
        rootView.setBackgroundColor(
            if (PriceSumRowType.TOTAL == priceSumTaskSummaryRecyclerItemViewModel.type) {
                // Each branch sets the background, because a recycled holder may carry the green
                // total background from an earlier bind.
                ContextCompat.getColor(
                    rootView.context,
                    R.color.task_summary_total_background_green
                )
            } else {
                // Non-total rows get a transparent color rather than no call, which clears a
                // background left by a previous TOTAL bind.
                ContextCompat.getColor(rootView.context, android.R.color.transparent)
            }
        )

        // hide separator for total sum only
        separatorView.visibility =
            if (PriceSumRowType.TOTAL == priceSumTaskSummaryRecyclerItemViewModel.type) {
                // INVISIBLE keeps the separator's space, so the total row's height matches the
                // other rows.
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

        // set label resource based on area, that is shown in this view
        titleView.setText(getLabelResource(priceSumTaskSummaryRecyclerItemViewModel.type))

        // if price values should be shown make the prices visible
        if (showPrices) {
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
        priceView.text = MoneyFormat.formatCents(priceSumTaskSummaryRecyclerItemViewModel.price.toLong())
        // Values are formatted even when hidden, so toggling showPrices later needs no rebind of
        // the text.
        vatView.text = MoneyFormat.formatCents(priceSumTaskSummaryRecyclerItemViewModel.vatPrice.toLong())
        priceWithVatView.text =
            MoneyFormat.formatCents(priceSumTaskSummaryRecyclerItemViewModel.priceWithVat.toLong())

        // show chevron only for cost areas that can be opened in detail
        chevronButton.visibility =
            if (priceSumTaskSummaryRecyclerItemViewModel.isItemized) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        // The listener is set on every bind so the callback always reports this bind's row type,
        // not one from a recycled item. An INVISIBLE chevron receives no touches.
        chevronButton.setOnClickListener {
            callback.invoke(priceSumTaskSummaryRecyclerItemViewModel.type)
        }
    }

    /**
     * Get resource id for label text based on [PriceSumRowType] parameter provided
     *
     * @param type price sum type of view
     */
    @StringRes
    private fun getLabelResource(type: PriceSumRowType): Int {
        // The `when` covers every PriceSumRowType without an else, so adding an enum value fails
        // to compile until it gets a label here.
        return when (type) {
            PriceSumRowType.WORK -> R.string.act_works
            PriceSumRowType.MATERIAL -> R.string.act_materials
            PriceSumRowType.ROUTE -> R.string.act_route
            PriceSumRowType.TOTAL -> R.string.lbl_total_all
        }
    }
}
