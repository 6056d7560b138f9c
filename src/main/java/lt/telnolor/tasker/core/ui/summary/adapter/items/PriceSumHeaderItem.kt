/*
 * Column header row above price rows; each of its three titles is a string resource ID.
 */
package lt.telnolor.tasker.core.ui.summary.adapter.items

import androidx.annotation.StringRes
import lt.telnolor.tasker.demo.R

class PriceSumHeaderItem(
    @StringRes val priceTitle: Int,
    @StringRes val vatPriceTitle: Int,
    @StringRes val priceWithVatTitle: Int
) : SummaryItem {
    override val layoutResId get() = R.layout.activity_task_summary_recycler_view_price_sum_header
}
