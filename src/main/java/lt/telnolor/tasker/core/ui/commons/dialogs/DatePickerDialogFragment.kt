/*
 * Shows a platform date picker inside a dialog fragment and reports the picked day to an optional
 * DateSelectionListener as a LocalDate. The dialog is built in onCreateDialog from the constructor
 * values, and onDateSet converts the picker's zero-based month back before notifying.
 */
package lt.telnolor.tasker.core.ui.commons.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDialogFragment
import org.threeten.bp.LocalDate

class DatePickerDialogFragment(
    private val initialDate: LocalDate = LocalDate.now(),
    private val minDate: LocalDate = LocalDate.now(),
    private val limitMinDate: Boolean = false,
) : AppCompatDialogFragment(), DatePickerDialog.OnDateSetListener {

    private lateinit var dateDialog: DatePickerDialog

    var listener: DateSelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Picker months are zero-based, so March (monthValue 3) is passed as 2.
        dateDialog = DatePickerDialog(
            requireContext(),
            this,
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth,
        )
        // minDate is applied only when limitMinDate is false; for example, epoch day 1 becomes
        // 86,400,000 ms.
        if (!limitMinDate) {
            // Epoch day converted to epoch milliseconds
            dateDialog.datePicker.minDate = minDate.toEpochDay() * 24 * 60 * 60 * 1000
        }
        return dateDialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        listener?.onDateSelected(date)
    }

}
