/*
 * Shows a work time type as its localized label, followed by the formatted price in parentheses
 * when the item has a price.
 */
package lt.telnolor.tasker.core.ui.work

import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import lt.telnolor.tasker.core.ui.commons.CurrencyFormatter
import lt.telnolor.tasker.core.ui.commons.percentToFraction
import lt.telnolor.tasker.core.ui.commons.spinner.ViewHolder
import lt.telnolor.tasker.demo.R

class WorkTimeViewHolder(root: View) : ViewHolder<WorkTimeTypeItem> (root) {
    val textView: TextView = root.findViewById(R.id.textView)

    private fun formatPrice(item: WorkTimeTypeItem): String {
        // The price goes through toLong and percentToFraction before it is formatted with the
        // item's currency symbol; a null price gives an empty string.
        return item.price?.run {
            CurrencyFormatter(item.currencySymbol).formatAmount(BigDecimal.valueOf(this.toLong()).percentToFraction())
        } ?: ""
    }

    override fun bind(item: WorkTimeTypeItem) {
        val name = itemView.context.resources.getString(item.workTimeType.labelResId)
        // Without a price only the label shows, with no empty parentheses.
        if (item.price != null) {
            textView.text = "${name} (${formatPrice(item)})"
        } else {
            textView.text = name
        }
    }
}
