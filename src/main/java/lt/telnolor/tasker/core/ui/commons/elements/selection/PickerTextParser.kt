/*
 * Holds the date and time formats and fragment tag prefixes shared by DateTimeInput, and turns the
 * fields' text back into values.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.widget.EditText
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

object PickerTextParser {

    const val DATE_PICKER_TAG = "DATE_PICKER_TAG"

    const val TIME_PICKER_TAG = "TIME_PICKER_TAG"

    val timeFormatter = DateTimeFormats.timeFormatter()

    val dateFormatter = DateTimeFormats.dateFormatter()

    fun parseDate(text: EditText): LocalDate? {
        val dateString: String = with(text) { this.text.toString() }
        // Only exactly empty text maps to null; any other text, whitespace included, goes to
        // LocalDate.parse, which throws if it does not match dateFormatter.
        if (dateString == "") return null
        return LocalDate.parse(dateString, dateFormatter)
    }

    fun parseTime(text: EditText): LocalTime? {
        val timeString: String = with(text) { this.text.toString() }
        if (timeString == "") return null
        return LocalTime.parse(timeString, timeFormatter)
    }
}
