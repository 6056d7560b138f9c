/*
 * Holds the shared date formatter and turns an EditText's text into a LocalDate, with empty text
 * giving null.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.widget.EditText

import lt.telnolor.tasker.core.dateformat.DateTimeFormats

import org.threeten.bp.LocalDate

object DateFieldUtils {
    private const val datePickerTag = "DATE_PICKER_TAG"
    internal val dateFormatter = DateTimeFormats.dateFormatter()

    internal fun parseDate(text: EditText): LocalDate? {
        val dateString = text.text.toString()
        return if (dateString == "") {
            null
        } else {
            // Text that does not match dateFormatter makes LocalDate.parse throw instead of
            // returning null.
            LocalDate.parse(dateString, dateFormatter)
        }
    }
}
