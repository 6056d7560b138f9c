/*
 * Formats an amount followed by a space and a currency symbol, and strips that symbol back out of
 * entered text.
 */
package lt.telnolor.tasker.core.ui.commons

import java.math.BigDecimal

class CurrencyFormatter(var symbol: String) {
    fun formatAmount(amount: BigDecimal? = BigDecimal.ZERO): String {
        // An explicit null prints only the symbol, while an omitted argument prints "0" and the
        // symbol.
        return amount?.let {
            java.lang.String.format("%s %s", amount, symbol)
        } ?: java.lang.String.format("%s", symbol)
    }
    fun removeSymbol(text: String): String {
        return text.replace(symbol, "").trim()
    }
}
