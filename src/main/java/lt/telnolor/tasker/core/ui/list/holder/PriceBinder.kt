/*
 * Shows a price in a text view, formatted with the given currency symbol, or hides the view when
 * the amount is null or not positive.
 */
package lt.telnolor.tasker.core.ui.list.holder

import android.widget.TextView
import java.math.BigDecimal
import lt.telnolor.tasker.core.ui.commons.CurrencyFormatter
import lt.telnolor.tasker.core.ui.commons.hide
import lt.telnolor.tasker.core.ui.commons.show

fun bindPrice(priceTextView: TextView, currencySymbol: String, amount: Int?) {
    if (amount == null) {
        priceTextView.hide()
    } else {
        // Zero and negative amounts hide the view, just as null does.
        if (amount > 0) {
            val currencyFormatter = CurrencyFormatter(currencySymbol)
            // amount is given in minor units (cents)
            val minorUnits = BigDecimal.valueOf(amount.toLong())
            val divisor = BigDecimal.valueOf(100L)
            // Dividing by 100 always terminates, so no rounding mode is needed; for example, 1999
            // becomes 19.99 before formatting.
            priceTextView.text = currencyFormatter.formatAmount(minorUnits.divide(divisor))
            priceTextView.show()
        } else {
            priceTextView.hide()
        }
    }
}
