/*
 * Dialog for entering an hours-and-minutes duration and returning it to another fragment. Fields
 * start from the arguments or, after recreation, from saved state, and both are keyed by the
 * companion constants. Minutes are checked live against the 60-minute limit, and submitting by
 * button or by the keyboard's Done action refuses 60 or more. Accepted values go through
 * OnTimePickerButtonsListener to the fragment tagged by TAG_CALLBACK, and then the dialog closes.
 */
package lt.telnolor.tasker.core.ui.work

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings
import com.jakewharton.rxbinding3.widget.textChanges
import lt.telnolor.tasker.core.ui.commons.TextInputLayoutWithoutErrorTextField
import lt.telnolor.tasker.core.ui.commons.parseMinutes
import lt.telnolor.tasker.core.utils.StringUtils
import lt.telnolor.tasker.demo.R

class SetTimeDialog : DialogFragment(), View.OnClickListener {

    /**
     * Minutes must stay below this limit, so maxMinutes (59) is the largest value the live check
     * accepts.
     */
    private var minuteLimit = 60
    private var maxMinutes: Int = minuteLimit - 1

    private lateinit var hoursInputLayout: TextInputLayout

    private lateinit var hoursTextView: TextInputEditText

    private lateinit var minutesInputLayoutWithoutErrorTextField: TextInputLayoutWithoutErrorTextField

    private lateinit var minuteTextView: TextInputEditText

    lateinit var errorMessageView: TextView

    private lateinit var buttonSubmit: Button

    private lateinit var buttonCancel: Button

    interface OnTimePickerButtonsListener {
        fun onTimeSet(hours: Int, minutes: Int)
    }

    /**
     * Sets the arguments and returns the dialog for chaining; the bundle must carry TAG_CALLBACK,
     * since submitTime reads it with requireArguments.
     */
    fun withArguments(extra: Bundle): SetTimeDialog {
        this.arguments = extra
        return this
    }

    fun isMinuteBelowLimit(): Boolean {
        return Integer.parseInt(minuteTextView.text.toString()) < minuteLimit
    }

    /**
     * Minutes of 60 or more return without closing, which leaves the live error in view: "75"
     * stops here, while "45" or an empty field goes on to be parsed.
     */
    fun submitTime() {
        if (!Strings.isNullOrEmpty(minuteTextView.text.toString())) {
            if (Integer.parseInt(minuteTextView.text.toString()) >= minuteLimit) {
                return
            }
        }
        val minutes = parseMinutes(minuteTextView.text.toString())
        val hours = parseMinutes(hoursTextView.text.toString())
        // The receiver must be attached to the activity's fragment manager under the stored tag
        // and must implement the listener, otherwise the cast throws.
        val timeSetListener: OnTimePickerButtonsListener = requireActivity().supportFragmentManager.findFragmentByTag(requireArguments().getString(TAG_CALLBACK)) as OnTimePickerButtonsListener

        timeSetListener.onTimeSet(hours, minutes)
        // Allowing state loss keeps the dismiss from throwing when the activity has already saved
        // its state.
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onClick(v: View) {
        if (v == buttonSubmit) {
            submitTime()
        } else if (v == buttonCancel) {
            dismiss()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_set_date_dialog_layout, container, false)
        hoursInputLayout = view.findViewById(R.id.hoursInputLayout)
        hoursTextView = view.findViewById(R.id.hoursInputEditText)
        minutesInputLayoutWithoutErrorTextField = view.findViewById(R.id.minutesInputLayout)
        minuteTextView = view.findViewById(R.id.minutestInputEditText)
        errorMessageView = view.findViewById(R.id.errorMessageView)

        buttonSubmit = view.findViewById(R.id.button_submit)
        buttonCancel = view.findViewById(R.id.button_cancel)

        // as soon as user types value > than limit, show error message
        minuteTextView.textChanges().subscribe {
            if (!StringUtils.isBlank(it.toString()) && Integer.parseInt(it.toString()) > maxMinutes) {
                // A single space puts the layout into its error state, while the readable message
                // goes to errorMessageView.
                minutesInputLayoutWithoutErrorTextField.error = " "
                errorMessageView.text = getString(R.string.err_time_value_greater_than_59)
            } else {
                minutesInputLayoutWithoutErrorTextField.error = null
                errorMessageView.text = null
            }
        }

        // Saved state holds the strings written by onSaveInstanceState, while arguments hold ints
        // from newInstance; calling toString on the stored value handles either type.
        var bundle: Bundle?
        // after screen configuration change
        if (savedInstanceState != null) {
            bundle = savedInstanceState
        } else { // dialog just opened
            bundle = this.arguments
        }
        if (bundle != null) {
            if (bundle.get(HOUR_VALUE_KEY) != null) {
                hoursTextView.setText(bundle.get(HOUR_VALUE_KEY).toString())
            }

            if (bundle.get(MINUTES_VALUE_KEY) != null) {
                minuteTextView.setText(bundle.get(MINUTES_VALUE_KEY).toString())
            }
        }

        buttonSubmit.setOnClickListener(this)
        buttonCancel.setOnClickListener(this)

        // Returning true for every action consumes it, so only Done submits and the keyboard's
        // default handling never runs.
        minuteTextView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitTime()
            }
            true
        }

        return view
    }

    /**
     * Texts are saved as typed, including empty or out-of-range minutes, so recreation restores
     * exactly what the user saw.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(HOUR_VALUE_KEY, hoursTextView.text.toString())
        outState.putString(MINUTES_VALUE_KEY, minuteTextView.text.toString())
    }

    /**
     * The new dialog's arguments carry the starting hours and minutes and the tag of the fragment
     * that receives the result.
     */
    fun newInstance(hours: Int, minutes: Int, tagCallback: String): SetTimeDialog {
        val args = Bundle()
        args.putInt(HOUR_VALUE_KEY, hours)
        args.putInt(MINUTES_VALUE_KEY, minutes)
        args.putString(TAG_CALLBACK, tagCallback)
        val fragment = SetTimeDialog()
        fragment.arguments = args
        return fragment
    }

    fun onDismissed() {}

    companion object {
        const val HOUR_VALUE_KEY = "hour_value_key"
        const val MINUTES_VALUE_KEY = "minutes_value_key"
        const val TAG_CALLBACK = "tag_callback"
    }

}
