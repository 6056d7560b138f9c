/*
 * Row model for a price-sum line of one row type, carrying price, VAT and price-with-VAT amounts,
 * with a flag that tells per-category sums apart from the total.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import lt.telnolor.tasker.core.ui.summary.rows.PriceSumRowType as PriceViewHolderType
import lt.telnolor.tasker.demo.R

class PriceSumItem(
    val type: PriceViewHolderType,
    val price: Int,
    val vatPrice: Int,
    val priceWithVat: Int
    ) : SummaryItem {
    override val layoutResId get() = R.layout.activity_task_summary_recycler_view_price_sum_item

    /**
     * True for the MATERIAL, WORK and ROUTE sums and false for TOTAL; the when is an exhaustive
     * expression, so a new row type will not compile until it is placed here.
     */
    val isItemized get() : Boolean {
        return when (type) {
            PriceViewHolderType.MATERIAL,
            PriceViewHolderType.WORK,
            PriceViewHolderType.ROUTE -> true
            PriceViewHolderType.TOTAL -> false
        }
    }
}
