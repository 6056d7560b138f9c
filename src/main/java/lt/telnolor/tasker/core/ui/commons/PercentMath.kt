package lt.telnolor.tasker.core.ui.commons

import java.math.BigDecimal

/**
 * Scale 2 here only sets the scale of the divisor and multiplier used below.
 */
val sixty: BigDecimal = BigDecimal.valueOf(60).setScale(2, BigDecimal.ROUND_HALF_UP)
val hundred: BigDecimal = BigDecimal.valueOf(100).setScale(2, BigDecimal.ROUND_HALF_UP)

fun percentToFraction(value: BigDecimal): BigDecimal {
    // Dividing by 100 always ends, so no MathContext is needed; 12.5 becomes 0.13 after rounding
    // half up.
    return value.divide(hundred).setScale(2, BigDecimal.ROUND_HALF_UP)
}

fun fractionToPercent(value: BigDecimal): Int {
    // toInt drops the fraction, so 0.255 gives 25, not 26.
    return value.multiply(hundred).toInt()
}

/**
 * Add VAT to initial price
 */
fun addVat(price: BigDecimal, vatPercent: BigDecimal): BigDecimal {
    // Division by 100 always ends, so the exact quotient is kept until the final rounding.
    val vatAsDecimal = vatPercent.divide(hundred)
    val tax = price.multiply(vatAsDecimal)
    val totalPrice = price.add(tax)
    // Rounded only once at the end; 100 with 21 percent gives 121.00.
    return totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP)
}
/**
 * Apply rate to value
 * Ex.: 10kg * 0.5
 */
fun applyRate(value: BigDecimal, rate: BigDecimal): BigDecimal {
    return value.multiply(rate)
        .setScale(2, BigDecimal.ROUND_HALF_UP)
}
