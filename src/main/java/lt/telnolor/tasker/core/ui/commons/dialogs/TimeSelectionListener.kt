/*
 * Callback that receives the hour and minute picked in TimePickerDialogFragment.
 */
package lt.telnolor.tasker.core.ui.commons.dialogs

import org.threeten.bp.LocalTime

interface TimeSelectionListener {
    fun onTimeSelected(time: LocalTime)
}
