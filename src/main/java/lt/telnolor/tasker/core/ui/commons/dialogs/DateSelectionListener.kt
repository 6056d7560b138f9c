/*
 * Callback that receives the day a user picked in DatePickerDialogFragment.
 */
package lt.telnolor.tasker.core.ui.commons.dialogs

import org.threeten.bp.LocalDate

interface DateSelectionListener {
    fun onDateSelected(date: LocalDate)
}
