/*
 * Converts a kilometer distance to meters by multiplying by 1000, so 2.5 becomes 2500.0.
 */
package lt.telnolor.tasker.core.ui.commons

import java.math.BigDecimal

val metersPerKilometer: BigDecimal = BigDecimal(1000)

fun kilometersToMeters(distanceInKm: BigDecimal): BigDecimal {
    return distanceInKm.multiply(metersPerKilometer)
}
