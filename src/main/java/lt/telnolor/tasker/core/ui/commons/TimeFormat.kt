/*
 * Formats minute counts as zero-padded HH:MM text using the US locale, with a signed variant for
 * short negative durations, and parses minute counts from text.
 */
package lt.telnolor.tasker.core.ui.commons

import com.google.common.base.Strings
import java.util.Locale
import kotlin.math.absoluteValue

fun formatTime(hours: Int, minutes: Int): String {
    return String.format(Locale.US, "%02d:%02d", hours, minutes)
}

fun formatNegativeTime(hours: Int, minutes: Int): String {
    return String.format(Locale.US, "-%02d:%02d", hours, minutes)
}

fun formatMinutes(minutes: Int?): CharSequence {
    return when (minutes) {
        // A null count is shown as 00:00.
        null -> formatTime(0, 0)
        else -> {
            formatTime(hoursPart(minutes), minutesPart(minutes))
        }
    }
}

fun formatSignedMinutes(minutes: Int?): CharSequence {
    return when (minutes) {
        null -> formatTime(0, 0)
        else -> {
            val hoursPart = hoursPart(minutes)
            val minutesPart = minutesPart(minutes).absoluteValue
            // Integer division drops the sign when the magnitude is under an hour. For -45,
            // hoursPart is 0 and minutesPart is 45, so the minus is added explicitly to print
            // -00:45.
            if (minutes < 0 && hoursPart == 0) {
                formatNegativeTime(hoursPart, minutesPart)
            } else {
                formatTime(hoursPart, minutesPart)
            }

        }
    }
}

fun hoursPart(minutes: Int): Int {
    // Truncates toward zero: 125 gives 2 and -45 gives 0.
    return minutes / 60
}

fun minutesPart(minutes: Int): Int {
    // Keeps the sign of the input: 125 gives 5 and -45 gives -45.
    return minutes % 60
}

fun parseMinutes(value: String): Int {
    // Null or empty text counts as zero; other non-numeric text makes toInt throw
    // NumberFormatException.
    if (Strings.isNullOrEmpty(value)) {
        return 0
    }
    return value.toInt()
}
