/*
 * An alert dialog that lets the user edit a domain name and passes it to the login presenter. The
 * constructor inflates the layout, fills in the current domain, and links the field's text changes
 * to clearing any error on its input layout. Once the dialog is shown, the OK button is rebound to
 * call onDomainChanged, and the dialog never dismisses itself on OK. The public showError method
 * marks the field as invalid and opens the keyboard.
 */
package lt.telnolor.tasker.core.ui.login.domain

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

class ChangeDomainDialog(context: Context, loginPresenter: LoginPresenter, domain: String) : AlertDialog(context, R.style.AppAlertDialog_Light) {

    /**
     * Used as the Cancel button's handler so the dialog closes on cancel.
     */
    internal class DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    val domainLayout: TextInputLayout
    val domainEditText: TextInputEditText

    init {
        setTitle(R.string.lbl_change_domain)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // OK gets no listener at construction; its working handler is set in the show listener,
        // after the button exists.
        setButton(DialogInterface.BUTTON_POSITIVE, context.resources.getString(R.string.btn_ok), null as DialogInterface.OnClickListener?)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.resources.getString(R.string.btn_cancel), DismissListener())

        val v = LayoutInflater.from(context).inflate(R.layout.alert_dialog_change_domain, null, false)
        this.domainLayout = v.findViewById(R.id.domainInputLayout)
        this.domainEditText = v.findViewById(R.id.domainNameEditText)
        // The subscription is made before setText, so the prefilled value also goes through
        // clearDomainError, which does nothing while no error is enabled.
        this.domainEditText.textChanges().subscribe { s -> clearDomainError(this, s) }
        this.domainEditText.setText(domain)

        setView(v)

        // getButton returns null until the dialog is shown, which is why the OK handler is bound
        // here rather than in init.
        setOnShowListener { di -> attachConfirmListener(this, loginPresenter, di) }
    }

    // The positive button handler is replaced once shown so that a click does not dismiss the dialog
    private fun attachConfirmListener(dialog: ChangeDomainDialog, loginPresenter: LoginPresenter, di: DialogInterface) {

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { submitDomain(loginPresenter, dialog, it) }
    }

    private fun clearDomainError(dialog: ChangeDomainDialog, s: CharSequence?) {
        if (dialog.domainLayout.isErrorEnabled) {
            dialog.domainLayout.isErrorEnabled = false
        }
    }

    private fun submitDomain(loginPresenter: LoginPresenter, dialog: ChangeDomainDialog, it: View?) {
        // The raw text is forwarded unchecked, so an empty field still reaches the presenter.
        loginPresenter.onDomainChanged(dialog.domainEditText.text.toString())
    }

    /**
     * Shows the empty-field message, and clearDomainError removes it on the next edit.
     */
    fun showError() {
        domainLayout.error = context.getString(R.string.err_empty_field)
        domainLayout.isErrorEnabled = true
        InputUtils.showKeyboard(domainEditText.context)
    }
}
