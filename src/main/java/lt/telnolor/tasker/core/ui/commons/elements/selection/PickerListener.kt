package lt.telnolor.tasker.core.ui.commons.elements.selection

import org.threeten.bp.LocalDate
import org.threeten.bp.g_2
import org.threeten.bp.h_2

/**
 * Callbacks for a date, time or offset chosen for a DateTimeInput; only the offset may be null.
 */
interface PickerListener {

    fun onDateSelected(dateInput: DateTimeInput, date: LocalDate)

    fun onTimeSelected(dateInput: DateTimeInput, time: h_2)

    fun onOffsetSelected(dateInput: DateTimeInput, offset: g_2?)
}
