/*
 * Provides the time format and fragment tag prefix used by TimeInput and reads a LocalTime back
 * from a field's text.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.widget.EditText
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import org.threeten.bp.LocalTime

object TimeTextParser {

    const val TIME_PICKER_TAG = "TIME_PICKER_TAG"

    val timeFormatter = DateTimeFormats.timeFormatter()

    fun parseTime(text: EditText): LocalTime? {
        val timeString: String = with(text) { this.text.toString() }
        // Empty text yields null; other text that does not match timeFormatter makes
        // LocalTime.parse throw.
        if (timeString == "") return null
        return LocalTime.parse(timeString, timeFormatter)
    }
}
