/*
 * Builds the date and time picker fragments by forwarding arguments straight to their
 * constructors, so callers set the initial and minimum values in one call.
 */
package lt.telnolor.tasker.core.ui.commons.dialogs

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Factory for creating picker dialogs and reducing boilerplate code.
 */
object PickerDialogFactory {

    fun createDatePickerDialogFragment(
        initialDate: LocalDate, minDate: LocalDate, limitMinDate: Boolean = false
    ): DatePickerDialogFragment {
        return DatePickerDialogFragment(
            initialDate = initialDate,
            minDate = minDate,
            limitMinDate = limitMinDate,
        )
    }

    /**
     * A null minTime gives a time picker that accepts any time.
     */
    fun createTimePickerDialogFragment(
        initialTime: LocalTime,
        minTime: LocalTime?
    ): TimePickerDialogFragment {
        return TimePickerDialogFragment(
            initialTime = initialTime,
            minTime = minTime,
        )
    }

}
