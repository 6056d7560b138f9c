/*
 * Shows MinTimePickerDialog in a dialog fragment and reports the chosen hour and minute to an
 * optional TimeSelectionListener. onCreateDialog picks the starting time and takes the 12- or
 * 24-hour mode from the device setting, and onTimeSet wraps the result in a LocalTime.
 */
package lt.telnolor.tasker.core.ui.commons.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatDialogFragment
import org.threeten.bp.LocalTime

class TimePickerDialogFragment(
    private val initialTime: LocalTime = LocalTime.now(),
    private val minTime: LocalTime? = null,
) : AppCompatDialogFragment(), TimePickerDialog.OnTimeSetListener {

    private lateinit var timeDialog: TimePickerDialog

    var listener: TimeSelectionListener? = null

    /**
     * With minTime 10:00 and initialTime 08:15, the wheels open at 10:00; an initial time equal to
     * or after the minimum is kept.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Start at the minimal time when the initial time is before it
        val selectTime = minTime
            ?.let { if (!initialTime.isBefore(it)) initialTime else it } ?: initialTime
        val context = requireContext()
        timeDialog = MinTimePickerDialog(
            context = context,
            listener = this,
            hourOfDay = selectTime.hour,
            minute = selectTime.minute,
            is24HourView = DateFormat.is24HourFormat(context),
            minTime = minTime,
        )
        return timeDialog
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        listener?.onTimeSelected(LocalTime.of(hourOfDay, minute))
    }

}
