/*
 * Shows an alert dialog with one text field for typing a code by hand and reports the confirmed
 * text to a ResultListener together with an optional caller bundle. The title, hint, current text,
 * extra bundle and open state are kept in fields, so saveState can write them to a Bundle and
 * restoreState can read them back and reopen the dialog. A text watcher keeps the stored text
 * current and enables the confirm button only while the field is not empty.
 */
package lt.telnolor.tasker.core.ui.barcodescanner

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import lt.telnolor.tasker.core.ui.commons.dialogs.ResultListener
import lt.telnolor.tasker.demo.R

class ManualCodeInputDialog(
        private val activity: AppCompatActivity,
        private val listener: ResultListener) {

    /**
     * Set true once show() displays the dialog and false by either button; restoreState reopens
     * the dialog only when it was saved as true.
     */
    private var showing: Boolean = false

    private var additionalInfo: Bundle? = null

    /**
     * show() does not set this; only typing in the field updates it, so it holds the text as last
     * edited.
     */
    private var editTextValue: String = ""
    private var dialogTitle: String = ""

    private var inputHint : String = ""

    companion object {
        private const val IS_SHOWING_KEY = "IS_SHOWING"
        private const val EDIT_TEXT_VALUE_KEY = "DIALOG_EDIT_TEXT_VALUE"
        private const val TITLE_KEY = "DIALOG_TITLE"
        private const val INPUT_HINT_KEY = "DIALOG_INPUT_HINT"
        private const val ADDITIONAL_INFO_KEY = "BUNDLE_ADDITIONAL_INFO"
    }

    private fun onCancelClicked(di: DialogInterface, which: Int) {
        di.dismiss()
        this.showing = false
    }

    private fun onConfirmClicked(editText:EditText, di: DialogInterface, which: Int) {
        this.showing = false
        // A missing extra bundle is replaced by an empty one, so the listener always receives a
        // non-null Bundle; the positive button of an AlertDialog dismisses it by itself, so no
        // dismiss call is needed here.
        listener.onResult(editText.text.toString(), additionalInfo ?: Bundle())
    }

    fun restoreState(savedState: Bundle) {

        showing = savedState.getBoolean(IS_SHOWING_KEY)
        editTextValue = savedState.getString(EDIT_TEXT_VALUE_KEY, "")
        dialogTitle = savedState.getString(TITLE_KEY, "")
        inputHint = savedState.getString(INPUT_HINT_KEY, "")
        // getBundle returns null when the key is absent, which show() and onConfirmClicked both
        // accept.
        additionalInfo = savedState.getBundle(ADDITIONAL_INFO_KEY )

        if (showing) {
            // Reopens with the saved values, so a title, hint and half-typed code saved before
            // recreation come back in the new dialog.
            show(dialogTitle, inputHint, editTextValue, additionalInfo)
        }
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean(IS_SHOWING_KEY, showing)
        outState.putString(EDIT_TEXT_VALUE_KEY, editTextValue)
        outState.putString(TITLE_KEY, dialogTitle)
        outState.putString(INPUT_HINT_KEY, inputHint)
        outState.putBundle(ADDITIONAL_INFO_KEY, additionalInfo)
    }

    fun show(title: String,textInputHint:String,textInput: String, additionalInfo: Bundle?) {
        this.additionalInfo = additionalInfo
        this.dialogTitle = title
        this.inputHint = textInputHint

        val dialogView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_qrbarcode_input, null, false)
        val editText = dialogView.findViewById<EditText>(R.id.inputEditText)
        val inputLayout = dialogView.findViewById<TextInputLayout>(R.id.inputLayout)
        inputLayout.hint = textInputHint
        editText.setText(textInput)
        // Puts the cursor after the prefilled text; for "AB12" the selection index is 4.
        editText.setSelection(textInput.length)

        val dialog = AlertDialog.Builder(activity, R.style.AppAlertDialog_Light)
                .setTitle(title)
                .setView(dialogView)
                .setNegativeButton(R.string.btn_cancel) { dialog, which ->  this.onCancelClicked(dialog, which) }
                .setPositiveButton(R.string.btn_confirm) { dialog, which ->  this.onConfirmClicked(editText, dialog, which) }
                .create()

        dialog.show()
        showing = true
        // The button is read only after show() because an AlertDialog creates its buttons when it
        // is shown, and getButton returns null before that.
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Confirm starts disabled when the prefilled text is empty; afterwards the watcher decides
        // its state on every change.
        okButton.isEnabled = textInput.isNotEmpty()

        editText.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@ManualCodeInputDialog.editTextValue = editText.text.toString()
                okButton.isEnabled = editText.text.isNotEmpty()

            }

        })
    }

}
