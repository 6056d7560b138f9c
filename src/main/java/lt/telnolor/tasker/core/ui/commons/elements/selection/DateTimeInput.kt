/*
 * Turns a pair of text fields into tap-only date and time selectors that open picker dialogs and
 * push each complete date-time to subscribers. A tap goes through showDatePicker or
 * showTimePicker, which shows or reuses a tagged dialog fragment and then attaches this object as
 * its listener. The dialog calls back into onDateSelected or onTimeSelected, which write formatted
 * text and emit only when the other field already parses. The fields' text is the only stored date
 * and time, and minDateTime bounds only dialogs created after it is set.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import lt.telnolor.tasker.core.ui.commons.dialogs.DatePickerDialogFragment
import lt.telnolor.tasker.core.ui.commons.dialogs.DateSelectionListener
import lt.telnolor.tasker.core.ui.commons.dialogs.PickerDialogFactory
import lt.telnolor.tasker.core.ui.commons.dialogs.TimePickerDialogFragment
import lt.telnolor.tasker.core.ui.commons.dialogs.TimeSelectionListener
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class DateTimeInput(
    private val supportFragmentManager: FragmentManager,
    private val dateInputLayout: TextInputLayout,
    private val dateEditText: TextInputEditText,
    private val timeInputLayout: TextInputLayout,
    private val timeEditText: TextInputEditText
) : DateSelectionListener, TimeSelectionListener {

    /**
     * PublishSubject does not replay, so subscribers see only selections made after they
     * subscribe; setDateTime never emits here.
     */
    private val dateTimeSubject: Subject<LocalDateTime> = PublishSubject.create()

    private var enabled: Boolean = true

    private var minDateTime: LocalDateTime? = null

    init {
        // With focus in touch mode and text selection turned off, a tap fires the click listener
        // instead of focusing the field, so text changes only through the pickers or setDateTime.
        with(dateEditText) {
            setTextIsSelectable(false)
            isClickable = true
            isFocusableInTouchMode = false
            setOnClickListener(this@DateTimeInput::onDateClicked)
        }
        with(timeEditText) {
            setTextIsSelectable(false)
            isClickable = true
            isFocusableInTouchMode = false
            setOnClickListener(this@DateTimeInput::onTimeClicked)
        }
        // Reattaches this object as listener of any picker dialog the FragmentManager recreated
        // after a configuration change, so that dialog's result still reaches these fields.
        restoreDatePicker()
        restoreTimePicker()
    }

    private fun onDateClicked(view: View) {
        showDatePicker()
    }

    private fun onTimeClicked(view: View) {
        showTimePicker()
    }

    private fun restoreDatePicker() {
        // The tag includes the edit text id, so two inputs on one screen keep separate dialogs; a
        // fragment under this tag that is not a DatePickerDialogFragment makes the cast throw.
        val dialogFragment = supportFragmentManager.findFragmentByTag(datePickerTag())
        dialogFragment?.let {
            (it as DatePickerDialogFragment).listener = this
        }
    }

    private fun restoreTimePicker() {
        val dialogFragment = supportFragmentManager.findFragmentByTag(timePickerTag())
        dialogFragment?.let {
            (it as TimePickerDialogFragment).listener = this
        }
    }

    private fun showDatePicker() {
        // With no minimum set, today is the earliest date; the dialog opens on the field's date,
        // or on today when the field is empty.
        val minLocalDate = (minDateTime ?: LocalDateTime.now()).toLocalDate()
        val selectedDate = PickerTextParser.parseDate(dateEditText)
            ?: LocalDate.now()
        // An already shown dialog is reused as is, so a minimum set after it was created does not
        // reach it.
        val dialogFragment = findDatePickerDialog()
            ?: PickerDialogFactory.createDatePickerDialogFragment(selectedDate, minLocalDate)
        dialogFragment.show(supportFragmentManager, datePickerTag())
        // show() commits asynchronously; running pending transactions now lets restoreDatePicker
        // find the new fragment by tag and set its listener.
        supportFragmentManager.executePendingTransactions()
        restoreDatePicker()
    }

    private fun findDatePickerDialog(): DialogFragment? {
        return supportFragmentManager.findFragmentByTag(datePickerTag()) as DialogFragment?
    }

    private fun datePickerTag() = "${PickerTextParser.DATE_PICKER_TAG}_${dateEditText.id}"

    // The minimum time only applies when the selected date is the minimum date.
    private fun minTimeForDate(): LocalTime? {
        // Example: minDateTime at 09:15 on day D with the field showing D gives 09:15, and an
        // empty field counts as today. With no minDateTime this returns null, even though the date
        // picker then limits dates to today.
        val minLocalDate = minDateTime?.toLocalDate() ?: return null
        val parsedDate = PickerTextParser.parseDate(dateEditText) ?: LocalDate.now()
        return if (minLocalDate == parsedDate) minDateTime?.toLocalTime()
        else null
    }

    private fun showTimePicker() {
        val selectedTime = PickerTextParser.parseTime(timeEditText) ?: LocalTime.now()
        // An existing dialog keeps the minimum it was created with, even if the date field changed
        // since then.
        val dialogFragment = findTimePickerDialog()
            ?: PickerDialogFactory.createTimePickerDialogFragment(
                selectedTime,
                minTimeForDate()
            )
        dialogFragment.show(supportFragmentManager, timePickerTag())
        supportFragmentManager.executePendingTransactions()
        restoreTimePicker()
    }

    private fun timePickerTag() = "${PickerTextParser.TIME_PICKER_TAG}_${timeEditText.id}"

    private fun findTimePickerDialog(): DialogFragment? {
        return supportFragmentManager.findFragmentByTag(timePickerTag()) as DialogFragment?
    }

    private fun setInputsEnabled(value: Boolean) {
        dateEditText.isEnabled = value
        timeEditText.isEnabled = value
    }

    override fun onDateSelected(date: LocalDate) {
        // Emits only when the time field already holds a time; picking the date first just fills
        // the field and leaves the emission to onTimeSelected.
        dateEditText.setText(date.format(PickerTextParser.dateFormatter))
        dateInputLayout.error = ""
        PickerTextParser.parseTime(timeEditText)?.also { time ->
            dateTimeSubject.onNext(LocalDateTime.of(date, time))
        }
    }

    override fun onTimeSelected(time: LocalTime) {
        timeEditText.setText(time.format(PickerTextParser.timeFormatter))
        // Mirrors onDateSelected: with no date entered yet, the time is only written to the field.
        val parsedDate = PickerTextParser.parseDate(dateEditText)
        timeInputLayout.error = ""
        parsedDate?.also { date ->
            dateTimeSubject.onNext(LocalDateTime.of(date, time))
        }
    }

    fun getDateTimeChanges(): Observable<LocalDateTime> = dateTimeSubject

    fun isEnabled() = enabled

    /**
     * Writes both fields without emitting to getDateTimeChanges subscribers and without checking
     * minDateTime.
     */
    fun setDateTime(dateTime: LocalDateTime) {
        with(dateTime) {
            dateEditText.setText(format(PickerTextParser.dateFormatter))
            timeEditText.setText(format(PickerTextParser.timeFormatter))
        }
    }

    /**
     * Disabled edit texts receive no clicks, so no picker can open while this is off.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
        setInputsEnabled(value)
    }

    fun setMinDateTime(minLocalDateTime: LocalDateTime) {
        // Read only when a dialog is built, so it affects the next picker opened, not one already
        // showing.
        minDateTime = minLocalDateTime
    }

    fun showErrors(@StringRes dateErrorRes: Int, @StringRes timeErrorRes: Int) {
        // Only empty or whitespace-only fields get an error; a filled field keeps whatever error
        // it already shows.
        if (dateEditText.text.toString().isBlank()) {
            dateInputLayout.error = dateInputLayout.context.getString(dateErrorRes)
        }
        if (timeEditText.text.toString().isBlank()) {
            timeInputLayout.error = timeInputLayout.context.getString(timeErrorRes)
        }
    }
}
