/*
 * Callback contract for picks from a date-time input: a date, a time, or an offset date-time that
 * may be null.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
interface PickerListener {

    fun onDateSelected(dateInput: DateTimeInput, date: LocalDate)

    fun onTimeSelected(dateInput: DateTimeInput, time: LocalTime)

    fun onOffsetSelected(dateInput: DateTimeInput, offset: LocalDateTime?)
}
