/*
 * Turns a text field into a read-only date input that opens a picker dialog on click and gets the
 * picked date back as its DateSelectionListener. A picked date is formatted into the field, clears
 * the layout's error and is emitted to getDateChanges subscribers. The dialog is found by a tag
 * built from the edit text's id, so a dialog that already exists gets this object set as its
 * listener again, both on construction and after each show.
 */
package lt.telnolor.tasker.core.ui.commons.elements.selection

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

import org.threeten.bp.LocalDate

class DatePickerField(
    private val supportFragmentManager: FragmentManager,
    private val dateInputLayout: TextInputLayout,
    private val dateEditText: TextInputEditText,
    private var selectedDate: LocalDate? = null,
    private val allowEmpty: Boolean = false
) : DateSelectionListener {

    /**
     * A PublishSubject delivers only dates picked after a subscriber joins; setSelectedDate does
     * not emit.
     */
    private val dateSubject: Subject<LocalDate> = PublishSubject.create()

    private var enabled = true

    /**
     * Disabling focus in touch mode keeps the keyboard closed, so a tap goes to the click listener
     * and opens the picker.
     */
    init {
        dateEditText.setTextIsSelectable(false)
        dateEditText.isClickable = true
        dateEditText.isFocusableInTouchMode = false

        dateEditText.setOnClickListener {
            showPicker()
        }
        reattachListener()
    }

    private fun reattachListener() {
        val fragment = supportFragmentManager.findFragmentByTag(dialogTag())
        if (fragment != null) {
            (fragment as DatePickerDialogFragment).listener = this
        }
    }

    /**
     * The tag includes the edit text's id, so two fields on one screen get separate dialogs.
     */
    private fun findDialog() =
        supportFragmentManager.findFragmentByTag(dialogTag()) as DialogFragment?

    private fun dialogTag() = "DATE_PICKER_TAG_${dateEditText.id}"

    /**
     * The factory gets the date parsed from the text and the selectedDate field, each falling back
     * to today; an existing dialog is reused and, if already added, dismissed before being shown
     * again.
     */
    private fun showPicker() {
        val pickerDate = selectedDate ?: LocalDate.now()
        val selectedDate = DateFieldUtils.parseDate(dateEditText) ?: LocalDate.now()
        var dialog = findDialog()
        if (dialog == null) {
            dialog = PickerDialogFactory.createDatePickerDialogFragment(selectedDate, pickerDate, allowEmpty)
        }
        if (dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
        dialog.show(supportFragmentManager, dialogTag())
        // Running pending transactions at once adds the dialog, so reattachListener finds it by
        // its tag right away.
        supportFragmentManager.executePendingTransactions()
        reattachListener()
    }

    private fun setInputEnabled(enabled: Boolean) {
        dateEditText.isEnabled = enabled
    }

    override fun onDateSelected(date: LocalDate) {
        dateEditText.setText(date.format(DateFieldUtils.dateFormatter))
        dateInputLayout.error = ""
        dateSubject.onNext(date)
    }

    fun getDateChanges(): Observable<LocalDate> {
        return dateSubject
    }

    fun isEnabled() = enabled

    /**
     * null clears the text.
     */
    fun setSelectedDate(date: LocalDate?) {
        if (date == null) {
            dateEditText.setText("")
            return
        }
        dateEditText.setText(date.format(DateFieldUtils.dateFormatter))
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        setInputEnabled(enabled)
    }

    fun setMinLocalDate(minLocalDate: LocalDate) {
        selectedDate = minLocalDate
    }

    /**
     * The error is set only while the text is blank; otherwise any error already shown stays.
     */
    fun setRequiredError(@StringRes errorRes: Int) {
        if (dateEditText.text.toString().isBlank()) {
            dateInputLayout.error = dateInputLayout.context.getString(errorRes)
        }
    }

}
