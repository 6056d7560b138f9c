/*
 * Converts between minute counts and hours, dividing by the shared sixty constant at four decimals
 * and rounding up.
 */
package lt.telnolor.tasker.core.ui.commons

import java.math.BigDecimal

const val minutesPerHour = 60

fun toDecimalHours(hours: BigDecimal, minutes: BigDecimal): BigDecimal {
    // 45 minutes becomes 0.7500, and ROUND_UP turns 10 minutes into 0.1667.
    val minutesTurnedToHour = minutes.divide(sixty, 4, BigDecimal.ROUND_UP)
    return hours.add(minutesTurnedToHour)
}

/**
 * Returns fractional hours despite the name: 90 minutes gives 1.5000.
 */
fun wholeHours(timeInMinutes: BigDecimal): BigDecimal {
    return timeInMinutes.divide(sixty, 4, BigDecimal.ROUND_UP)
}

fun toHoursAndMinutes(timeInMinutes: BigDecimal): HoursMinutesDto {
    // toInt truncates the fraction, so 90 minutes gives 1 hour and 30 leftover minutes.
    val hours = wholeHours(timeInMinutes).toInt()
    val minutes = timeInMinutes.subtract(BigDecimal(hours * minutesPerHour))
    return HoursMinutesDto(hours = BigDecimal(hours), minutes = minutes)
}

fun toMinutes(hours: Int, minutes: Int) : Int {
    return (hours * minutesPerHour) + minutes
}
