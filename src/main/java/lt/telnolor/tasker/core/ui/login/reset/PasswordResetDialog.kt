/*
 * A dialog that collects a server name and an email for a password reset, with the domain shown as
 * a fixed suffix after the server field. The constructor inflates the layout, fills in all three
 * given values, sets a Cancel button that dismisses, and links each field's text changes to
 * clearing that field's error. It then moves focus to the first empty field. After the dialog is
 * shown, OK is rebound so that a click sends server, domain and email to onRecoverPasswordClicked
 * and leaves the dialog open. showServerError and showEmailError mark the matching field.
 */
package lt.telnolor.tasker.core.ui.login.reset

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import lt.telnolor.tasker.core.ui.InputUtils
import lt.telnolor.tasker.core.ui.login.LoginPresenter
import lt.telnolor.tasker.demo.R

class PasswordResetDialog(context: Context, loginPresenter: LoginPresenter, serveName: String, domain: String, email: String) : AlertDialog(context, R.style.AppAlertDialog_Light),PasswordResetCallbacks {

    /**
     * Always reports that it is not in edit mode.
     */
    override fun isInEditMode(): Boolean {
        return false
    }

    internal class DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    val serverLayout: TextInputLayout
    val serverEditText: TextInputEditText

    val emailLayout: TextInputLayout
    val emailEditText: TextInputEditText
    init {
        setTitle(R.string.lbl_rememberPassword)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val v = LayoutInflater.from(context).inflate(R.layout.alert_dialog_password_reset,null,false)
        serverLayout = v.findViewById(R.id.serverInputLayout)
        serverEditText = v.findViewById(R.id.serverNameEditText)
        emailLayout = v.findViewById(R.id.emailInputLayout)
        emailEditText = v.findViewById(R.id.emailEditText)

        // Like the Cancel button, OK is created here, but its real handler is bound only once the
        // dialog is shown.
        setButton(DialogInterface.BUTTON_POSITIVE, context.resources.getString(R.string.btn_ok), null as DialogInterface.OnClickListener?)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.resources.getString(R.string.btn_cancel),
                DismissListener()
        )
        // The domain is held only as suffix text, and submitReset reads it back from there. For
        // example, server "acme" with suffix ".corp" sends "acme" and ".corp" as separate
        // arguments.
        serverLayout.suffixText = domain
        serverEditText.setText(serveName)
        emailEditText.setText(email)

        setView(v)

        setOnShowListener { di -> attachSubmitListener(this, loginPresenter, di) }
        serverEditText.textChanges().subscribe { s -> clearServerError(this, s) }
        emailEditText.textChanges().subscribe { s -> clearEmailError(this, s) }

        // Runs once during construction on the prefilled values. The server field takes priority,
        // and if both fields are filled nothing is focused.
        validateRequiredFields()
    }

    // Focuses the first empty field and opens the keyboard for it
    private fun validateRequiredFields() {
        // isNullOrEmpty covers both a null and a blank Editable, so an empty prefilled server name
        // counts as missing.
        if (serverEditText.text.isNullOrEmpty()){
            serverEditText.requestFocus()
            InputUtils.showKeyboard(serverEditText.context)
            return
        }

        if (emailEditText.text.isNullOrEmpty()){
            emailEditText.requestFocus()
            InputUtils.showKeyboard(emailEditText.context)
        }
    }

    // The positive button handler is replaced once shown so that a click does not dismiss the dialog
    private fun attachSubmitListener(dialog: PasswordResetDialog, loginPresenter: LoginPresenter, di: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { submitReset(loginPresenter, dialog, it) }
    }

    private fun clearServerError(dialog: PasswordResetDialog, s: CharSequence?) {
        if (dialog.serverLayout.isErrorEnabled) {
            dialog.serverLayout.isErrorEnabled = false
        }
    }
    private fun clearEmailError(dialog: PasswordResetDialog, s: CharSequence) {
        if (dialog.emailLayout.isErrorEnabled) {
            dialog.emailLayout.isErrorEnabled = false
        }
    }

    /**
     * Uses editableText, so the values sent are whatever the user last typed, not the values
     * passed to the constructor.
     */
    private fun submitReset(loginPresenter: LoginPresenter, dialog: PasswordResetDialog, it: View?) {
        loginPresenter.onRecoverPasswordClicked(
            dialog.serverEditText.editableText.toString(),
            dialog.serverLayout.suffixText.toString(),
            dialog.emailEditText.editableText.toString()
        )
    }


    /**
     * Uses the message for a failed domain lookup, and the field's next text change clears it.
     */
    fun showServerError() {
        serverLayout.error = context.getString(R.string.err_domain_get_failed)
        serverLayout.isErrorEnabled = true
        InputUtils.showKeyboard(serverEditText)
    }

    /**
     * Shows the wrong-email message on the email field, and clearEmailError removes it as soon as
     * the text changes.
     */
    fun showEmailError() {
        emailLayout.error = context.getString(R.string.err_wrong_email)
        emailLayout.isErrorEnabled = true
        InputUtils.showKeyboard(emailLayout)
    }
}
