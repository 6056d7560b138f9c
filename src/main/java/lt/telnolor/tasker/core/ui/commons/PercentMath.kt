package lt.telnolor.tasker.core.ui.commons

import java.math.BigDecimal

/**
 * Scale 2 here only sets the scale of the divisor and multiplier used below.
 */
val sixty: BigDecimal = BigDecimal.valueOf(60).setScale(2, BigDecimal.ROUND_HALF_UP)
val hundred: BigDecimal = BigDecimal.valueOf(100).setScale(2, BigDecimal.ROUND_HALF_UP)

fun BigDecimal.percentToFraction(): BigDecimal {
    // Dividing by 100 always ends, so no MathContext is needed; 12.5 becomes 0.13 after rounding
    // half up.
    return this.divide(hundred).setScale(2, BigDecimal.ROUND_HALF_UP)
}

fun BigDecimal.fractionToPercent(): Int {
    // toInt drops the fraction, so 0.255 gives 25, not 26.
    return this.multiply(hundred).toInt()
}

/**
 * Add VAT to initial price
 */
fun BigDecimal.addVat(vatPercent: BigDecimal): BigDecimal {
    // Division by 100 always ends, so the exact quotient is kept until the final rounding.
    val vatAsDecimal = vatPercent.divide(hundred)
    val tax = this.multiply(vatAsDecimal)
    val totalPrice = this.add(tax)
    // Rounded only once at the end; 100 with 21 percent gives 121.00.
    return totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP)
}
/**
 * Apply rate to value
 * Ex.: 10kg * 0.5
 */
fun BigDecimal.applyRate(rate: BigDecimal): BigDecimal {
    return this.multiply(rate)
        .setScale(2, BigDecimal.ROUND_HALF_UP)
}

/**
 * Price typed in currency units to cents; toInt drops anything past the second decimal, so
 * 12.345 gives 1234.
 */
fun calculatePriceToCents(price: BigDecimal): Int {
    return price.multiply(hundred).toInt()
}
