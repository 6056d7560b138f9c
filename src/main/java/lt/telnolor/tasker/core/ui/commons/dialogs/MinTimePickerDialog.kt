/*
 * Time picker dialog that pulls the wheels back up to an optional minimum time whenever the user
 * scrolls below it, and explains the correction in a long Snackbar. onTimeChanged first compares
 * the new hour with minTime, then compares the minute within that same hour.
 */
package lt.telnolor.tasker.core.ui.commons.dialogs

import android.app.TimePickerDialog
import android.content.Context
import android.os.Build
import com.google.android.material.snackbar.Snackbar
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.demo.R
import org.threeten.bp.LocalTime

class MinTimePickerDialog(
    context: Context,
    listener: TimePickerDialog.OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean,
    val minTime: LocalTime? = null
) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView) {

    private val formatter = DateTimeFormats.timeSecondsFormatter()

    override fun onTimeChanged(view: android.widget.TimePicker?, hourOfDay: Int, minute: Int) {
        // Without a minimum time, every selection is accepted unchanged.
        val minTime = minTime ?: return
        var showError = false
        if (hourOfDay < minTime.hour) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view?.hour = minTime.hour
            } else {
                view?.currentHour = minTime.hour
            }
            showError = true
        }
        // Minutes are compared only within the minimum hour: with minTime 09:30, a change to 09:10
        // moves the minute to 30, while 10:10 passes unchanged.
        if (hourOfDay == minTime.hour && minute < minTime.minute) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view?.minute = minTime.minute
            } else {
                view?.currentMinute = minTime.minute
            }
            showError = true
        }
        if (showError && view != null) {
            Snackbar.make(
                view,
                context.getString(R.string.err_minimal_time_selected, minTime.format(formatter)),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

}
