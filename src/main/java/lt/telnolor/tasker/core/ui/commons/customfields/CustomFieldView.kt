/*
 * Binds one custom field model to an already inflated view group, configuring the widget that
 * matches the field's type and turning user edits into a stream of (field, string value) pairs.
 * The init block sets hints, input types and required markers per type; setValue loads a stored
 * string into the widget, changes() emits edits back as strings, and clearErrors and
 * showValidationResult send error display to the same widget. Widgets are looked up lazily by id,
 * so only the views a type touches are resolved. Every method repeats the same type-to-widget
 * mapping, so a new type needs a branch in each when block.
 */
package lt.telnolor.tasker.core.ui.commons.customfields

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.itemClickEvents
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.CustomFieldType
import lt.telnolor.tasker.core.ui.commons.clearError
import lt.telnolor.tasker.core.ui.commons.showError
import lt.telnolor.tasker.core.ui.commons.elements.selection.DatePickerField
import lt.telnolor.tasker.core.ui.commons.inputs.setRequiredHint
import lt.telnolor.tasker.core.ui.commons.inputs.setRequiredText
import lt.telnolor.tasker.core.ui.commons.spinner.setDropDownOpenOnClick
import lt.telnolor.tasker.core.ui.commons.spinner.setTextFromItem
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.demo.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class CustomFieldView(
    val customField: CustomField,
    val view: ViewGroup,
    val supportFragmentManager: FragmentManager,
    val allowEmpty: Boolean = false,
) {
    /**
     * The TEXT, NUMBER, EMAIL and PHONE types share this one layout and edit text, differing only
     * in input type and key listener.
     */
    private val inputLayout: TextInputLayout by lazy { view.findViewById(R.id.titleInputLayout) }
    private val editText: TextInputEditText by lazy { view.findViewById(R.id.titleEditText) }

    private val materialCheckBox: MaterialCheckBox by lazy { view.findViewById(R.id.materialCheckBox) }

    private val autoCompleteLayout: TextInputLayout by lazy { view.findViewById(R.id.autoCompleteLayout) }
    private val autoCompleteTextView: MaterialAutoCompleteTextView by lazy {
        view.findViewById(R.id.autoCompleteTextView)
    }

    private val dateInputLayout: TextInputLayout by lazy { view.findViewById(R.id.dateInputLayout) }
    private val dateEditText: TextInputEditText by lazy { view.findViewById(R.id.dateEditText) }

    private val labelTextView: AppCompatTextView by lazy { view.findViewById(R.id.labelTextView) }

    private val htmlTextView: AppCompatTextView by lazy { view.findViewById(R.id.htmlTextView) }

    /**
     * Built on first use from the date layout and edit text; allowEmpty is only forwarded here, so
     * it affects the DATE type alone.
     */
    private val datePickerField: DatePickerField by lazy {
        DatePickerField(supportFragmentManager, dateInputLayout, dateEditText, allowEmpty = allowEmpty)
    }

    private val dateTimeFormatter: DateTimeFormatter by lazy(DateTimeFormatSupplier)
    /**
     * Formats the date emitted by changes(); the supplier object is passed straight to lazy() as
     * its initializer.
     */
    private val dateFormatter: DateTimeFormatter by lazy(DateFormatSupplier)
    /**
     * Built from the field itself; changes() maps a clicked position back through getItem, so the
     * adapter's item order decides which value is emitted.
     */
    private val selectionAdapter: SelectionAdapter by lazy {
        SelectionAdapter(customField, view.context)
    }

    /**
     * Runs during construction, so the widget for the field's type already has its hint and
     * required marker before setValue or changes() is called.
     */
    init {
        when (customField.fieldType) {
            CustomFieldType.TEXT -> {
                inputLayout.hint = customField.fieldTitle
                setRequiredHint(!customField.isFieldRequired, inputLayout)
            }
            // SELECT and AUTOCOMPLETE share one auto-complete widget, backed by the same adapter
            // and opening its drop-down on click.
            CustomFieldType.SELECT, CustomFieldType.AUTOCOMPLETE -> {
                autoCompleteLayout.hint = customField.fieldTitle
                autoCompleteTextView.setAdapter(selectionAdapter)
                autoCompleteTextView.setDropDownOpenOnClick()
                setRequiredHint(!customField.isFieldRequired, autoCompleteLayout)
            }
            CustomFieldType.DATE -> {
                dateInputLayout.hint =
                    "${customField.fieldTitle} (${dateInputLayout.context.getString(R.string.lbl_date)})"
                setRequiredHint(!customField.isFieldRequired, dateInputLayout)
            }
            CustomFieldType.NUMBER -> {
                inputLayout.hint = customField.fieldTitle
                editText.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                // Accepts only digits and '.', so "12.5" can be typed but letters and minus signs
                // cannot.
                editText.keyListener = DigitsKeyListener.getInstance("0123456789.")
                setRequiredHint(!customField.isFieldRequired, inputLayout)
            }
            CustomFieldType.CHECKBOX -> {
                materialCheckBox.text = customField.fieldTitle
                setRequiredText(!customField.isFieldRequired, materialCheckBox)
            }
            CustomFieldType.EMAIL -> {
                inputLayout.hint = customField.fieldTitle
                editText.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                setRequiredHint(!customField.isFieldRequired, inputLayout)
            }
            CustomFieldType.PHONE -> {
                inputLayout.hint = customField.fieldTitle
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_PHONE or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                // Accepts digits plus '+' and '-', so input such as "+12-34" is allowed while
                // spaces and letters are not.
                editText.keyListener = DigitsKeyListener.getInstance("0123456789+-")
                setRequiredHint(!customField.isFieldRequired, inputLayout)
            }
            else -> {
                // Any other type is shown as a title label above an HTML body whose links respond
                // to taps; setValue fills the body.
                labelTextView.text = customField.fieldTitle
                htmlTextView.movementMethod = LinkMovementMethod.getInstance()
                htmlTextView.setLinksClickable(true)
            }
        }
    }

    /**
     * Only types backed by a TextInputLayout have an error to clear; checkbox and HTML fields are
     * left alone.
     */
    fun clearErrors() {
        when (customField.fieldType) {
            CustomFieldType.TEXT, CustomFieldType.NUMBER,
            CustomFieldType.EMAIL, CustomFieldType.PHONE,
            -> {
                inputLayout.clearError()
            }
            CustomFieldType.SELECT, CustomFieldType.AUTOCOMPLETE -> {
                autoCompleteLayout.clearError()
            }
            CustomFieldType.DATE -> {
                dateInputLayout.clearError()
            }
            else -> {
                // no op
            }
        }
    }

    /**
     * Expected strings differ by type: an ISO date for DATE, "1" for a checked box, an HTML
     * fragment for the fallback type, and raw text otherwise.
     */
    fun setValue(value: String) {
        when (customField.fieldType) {
            CustomFieldType.TEXT, CustomFieldType.NUMBER,
            CustomFieldType.EMAIL, CustomFieldType.PHONE,
            -> {
                editText.setText(value)
            }
            CustomFieldType.SELECT, CustomFieldType.AUTOCOMPLETE -> {
                autoCompleteTextView.setTextFromItem(value)
            }
            CustomFieldType.DATE -> {
                try {
                    if (value.isEmpty()) {
                        // Returns from the whole method, so an empty date leaves the picker's
                        // current selection as it is.
                        return
                    }
                    // A value that does not parse as an ISO yyyy-MM-dd date is only logged, and
                    // the earlier selection stays.
                    val loadedDate = LocalDate.parse(value)
                    datePickerField.setSelectedDate(loadedDate)
                } catch (e: DateTimeParseException) {
                    e.printStackTrace()
                }
            }
            CustomFieldType.CHECKBOX -> {
                try {
                    // "1" checks the box; "0" or "2" unchecks it, and a non-numeric value such as
                    // "true" throws and also ends unchecked.
                    materialCheckBox.isChecked = value.toInt() == 1
                } catch (e: NumberFormatException) {
                    materialCheckBox.isChecked = false
                }
            }
            else -> {
                // Legacy mode separates block elements such as paragraphs with blank lines when
                // converting the markup to styled text.
                htmlTextView.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    /**
     * Uses the same type-to-layout routing as clearErrors, so types without a layout show no
     * error.
     */
    fun showValidationResult(
        validationResult: ValidationResultCustomFields,
    ) {
        when (customField.fieldType) {
            CustomFieldType.TEXT, CustomFieldType.NUMBER,
            CustomFieldType.EMAIL, CustomFieldType.PHONE,
            -> {
                inputLayout.showError(validationResult)
            }
            CustomFieldType.SELECT, CustomFieldType.AUTOCOMPLETE -> {
                autoCompleteLayout.showError(validationResult)
            }
            CustomFieldType.DATE -> {
                dateInputLayout.showError(validationResult)
            }
            else -> {
                // no op
            }
        }
    }

    /**
     * Each branch yields a stream of strings that is then paired with the field. Text types skip
     * the initial value, so subscribing does not emit the current text, while checkedChanges does
     * emit the checkbox's current state at once.
     */
    fun changes(): Observable<Pair<CustomField, String>> {
        return when (customField.fieldType) {
            CustomFieldType.TEXT, CustomFieldType.NUMBER,
            CustomFieldType.EMAIL, CustomFieldType.PHONE,
            -> {
                editText.textChanges().skipInitialValue().map { it.toString() }
            }
            CustomFieldType.SELECT, CustomFieldType.AUTOCOMPLETE -> {
                // Only picks from the drop-down emit; free text typed into the auto-complete box
                // never reaches the stream.
                autoCompleteTextView.itemClickEvents()
                    .map {
                        selectionAdapter.getItem(it.position)
                    }
                    .doOnNext {
                        // Clears the field's error as a side effect of each pick, before its value
                        // is emitted.
                        clearErrors()
                    }
                    .map { item ->
                        item.value
                    }
            }
            CustomFieldType.DATE -> {
                datePickerField.getDateChanges()
                    .map {
                        // Each picked date is set to midnight at the offset returned by
                        // currentZonedDateTime before it is formatted with dateFormatter.
                        OffsetDateTime.of(
                            it,
                            LocalTime.MIDNIGHT,
                            DateTimeFormats.currentZonedDateTime()
                        )
                    }
                    .map { dateTime ->
                        dateTime.format(dateFormatter)
                    }
            }
            CustomFieldType.CHECKBOX -> {
                // Maps the checked state to the same "1"/"0" strings that setValue reads back.
                materialCheckBox.checkedChanges().map { checked -> if (checked) "1" else "0" }
            }
            else -> Observable.empty<String>()
        }.map {
            // Tagging each value with its field lets streams from many views be merged and still
            // told apart.
            customField to it
        }
    }

    /**
     * Implements the function type so it can be passed directly as the lazy initializer.
     */
    private object DateTimeFormatSupplier : () -> DateTimeFormatter {
        override fun invoke() = DateTimeFormats.isoDateTimeFormatter()
    }

    private object DateFormatSupplier : () -> DateTimeFormatter {
        override fun invoke() = DateTimeFormats.dateFormatter()
    }
}
