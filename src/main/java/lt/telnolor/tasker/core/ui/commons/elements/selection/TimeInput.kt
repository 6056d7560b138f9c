/*
 * Makes one text field a tap-only time selector. A tap shows or reuses a tagged time picker
 * dialog, the dialog calls onTimeSelected, and the chosen time is written to the field and pushed
 * to getTimeChanges subscribers. The field's text is the only stored time, and unlike
 * DateTimeInput no minimum time is passed to the dialog.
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
import lt.telnolor.tasker.core.ui.commons.dialogs.PickerDialogFactory
import lt.telnolor.tasker.core.ui.commons.dialogs.TimePickerDialogFragment
import lt.telnolor.tasker.core.ui.commons.dialogs.TimeSelectionListener
import org.threeten.bp.LocalTime

class TimeInput(
    private val supportFragmentManager: FragmentManager,
    private val timeInputLayout: TextInputLayout,
    private val timeEditText: TextInputEditText
) : TimeSelectionListener {

    /**
     * Emits every picked time at once, since no other field has to be filled first; setTime does
     * not emit.
     */
    private val timeChanges: Subject<LocalTime> = PublishSubject.create()

    private var enabled: Boolean = true

    init {
        with(timeEditText) {
            setTextIsSelectable(false)
            isClickable = true
            isFocusableInTouchMode = false
            setOnClickListener(this@TimeInput::onTimeClicked)
        }
        // Reattaches this object to a picker the FragmentManager recreated, for example after
        // rotation, so its pick still lands in this field.
        restoreTimePicker()
    }

    private fun onTimeClicked(view: View) {
        showTimePicker()
    }

    private fun restoreTimePicker() {
        val dialogFragment = supportFragmentManager.findFragmentByTag(timePickerTag())
        dialogFragment?.let {
            (it as TimePickerDialogFragment).listener = this
        }
    }

    private fun showTimePicker() {
        val selectedTime = TimeTextParser.parseTime(timeEditText) ?: LocalTime.now()
        val dialogFragment = findTimePickerDialog()
            ?: PickerDialogFactory.createTimePickerDialogFragment(selectedTime, null)
        dialogFragment.show(supportFragmentManager, timePickerTag())
        // Forces the show commit to run now so restoreTimePicker finds the fragment by tag and
        // sets its listener.
        supportFragmentManager.executePendingTransactions()
        restoreTimePicker()
    }

    /**
     * Suffixing the view id keeps the tags of several time inputs on one screen apart.
     */
    private fun timePickerTag() = "${TimeTextParser.TIME_PICKER_TAG}_${timeEditText.id}"

    private fun findTimePickerDialog(): DialogFragment? {
        return supportFragmentManager.findFragmentByTag(timePickerTag()) as DialogFragment?
    }

    private fun setInputEnabled(value: Boolean) {
        timeEditText.isEnabled = value
    }

    override fun onTimeSelected(time: LocalTime) {
        timeEditText.setText(time.format(TimeTextParser.timeFormatter))
        timeChanges.onNext(time)
    }

    fun getTimeChanges(): Observable<LocalTime> = timeChanges

    fun isEnabled() = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
        setInputEnabled(value)
    }

    fun setTime(time: LocalTime) {
        timeEditText.setText(time.format(TimeTextParser.timeFormatter))
    }

    fun showError(@StringRes messageRes: Int) {
        // Sets the message only on a blank field; a filled field keeps whatever error it already
        // shows.
        if (timeEditText.text.toString().isBlank()) {
            timeInputLayout.error = timeInputLayout.context.getString(messageRes)
        }
    }
}
