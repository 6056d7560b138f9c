/*
 * Immutable pair of whole hours and leftover minutes built by toHoursAndMinutes.
 */
package lt.telnolor.tasker.core.ui.commons

import java.math.BigDecimal

data class HoursMinutesDto(val hours: BigDecimal, val minutes: BigDecimal)
