/*
 * Builds one email prompt dialog that asks for a client's address and, on a valid entry, passes
 * the task id and the trimmed address to the presenter's requestClientSignature. showDialog
 * replaces any open dialog with a fresh one from createDialog and keeps it in dialog. saveState
 * writes that dialog's window state, the adapter's suggestions and the typed text into a Bundle
 * under the three keys, and restoreState reads them back to rebuild it. The adapter is a single
 * field, so every dialog built here shares it.
 */
package lt.telnolor.tasker.core.ui.summary.overview

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import app.inject.summary.TaskSummaryPresenter
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxbinding3.widget.itemClickEvents
import java.util.concurrent.TimeUnit
import lt.telnolor.tasker.core.ui.commons.clearError
import lt.telnolor.tasker.core.ui.commons.model2.EmailAdapter
import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel
import lt.telnolor.tasker.core.ui.commons.showError
import lt.telnolor.tasker.core.validators.EmailMatcher
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import lt.telnolor.tasker.demo.R

class ClientSignatureDialog(
    val activity: Activity,
    val taskGuid: String,
    val presenter: TaskSummaryPresenter
) {

    /**
     * Set only by showDialog and restoreState; saveState does nothing while it is null.
     */
    var dialog: AlertDialog? = null
    val dialogKey = "KEY_DIALOG"
    val emailSelectionsKey = "KEY_EMAIL_SELECTIONS"
    val emailKey = "KEY_EMAIL"
    val emailAdapter: EmailAdapter = EmailAdapter(activity)

    @SuppressLint("CheckResult")
    fun createDialog(emails: List<EmailViewModel>, inputEmail: String): AlertDialog {
        val errHint = activity.getString(R.string.err_wrong_email)
        val rootView = LayoutInflater.from(activity)
            .inflate(R.layout.widget_email_input_field, null, false)
        val emailInputLayout = rootView.findViewById<TextInputLayout>(R.id.emailInputLayout)
        val emailInput = emailInputLayout.findViewById<AutoCompleteTextView>(R.id.emailAutoComplete)
        emailAdapter.addItems(emails)
        emailInput.setAdapter(emailAdapter)
        // Picking a suggestion looks up the clicked position in the adapter and writes that
        // entry's email into the field, replacing whatever was typed.
        emailInput.itemClickEvents()
            .map { itemSelection ->
                val selectedPosition = itemSelection.position
                emailAdapter.getItem(selectedPosition)
            }
            .doOnNext { selectedEmail -> emailInput.setText(selectedEmail.email) }
            .subscribe()
        emailInput.setText(inputEmail)
        emailInput.setSelection(inputEmail.length)
        // skipInitialValue keeps the prefilled text from being flagged before the user types.
        // throttleFirst checks only the first change in each 300 ms window, so the hint reflects
        // that change until a later one is accepted.
        emailInput.textChanges().skipInitialValue()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { newText ->
                if (EmailMatcher.matches(newText.toString())) emailInputLayout.clearError()
                else emailInputLayout.error = errHint
            }
        return AlertDialog.Builder(activity, R.style.AppAlertDialog_Light)
            .setTitle(R.string.act_request_client_signature)
            .setView(rootView)
            .setPositiveButton(R.string.btn_request, null)
            .setCancelable(true)
            .setNegativeButton(R.string.btn_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
            .apply {
                // Own click listener keeps the dialog open while the input is invalid
                setOnShowListener { dialogInterface ->
                    getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener {
                            val clientEmail = emailInput.text.toString().trim()
                            when {
                                clientEmail.isEmpty() ->
                                    emailInputLayout.showError(ValidationResultSimple(R.string.err_can_not_be_empty))
                                EmailMatcher.matches(clientEmail) -> {
                                    dialogInterface.dismiss()
                                    presenter.requestClientSignature(taskGuid, clientEmail)
                                }
                            }
                        }
                }
            }
    }

    fun saveState(outState: Bundle) {
        dialog?.apply {
            // The non-null assertion throws if the dialog's view no longer holds the email field.
            val editText = findViewById<AutoCompleteTextView>(R.id.emailAutoComplete)!!
            outState.putBundle(dialogKey, onSaveInstanceState())
            outState.putParcelableArrayList(
                emailSelectionsKey,
                emailAdapter.items
            )
            outState.putString(emailKey, editText.editableText.toString())
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // Each read yields null when there is no saved Bundle. The dialog is rebuilt only when its
        // own state was saved, with empty suggestions and empty text as fallbacks;
        // onRestoreInstanceState then restores the window state, which shows it again if it was
        // visible.
        val dialogState = savedInstanceState?.getBundle(dialogKey)
        val email = savedInstanceState?.getString(emailKey)
        val emailSelections =
            savedInstanceState?.getParcelableArrayList<EmailViewModel>(emailSelectionsKey)
        if (dialogState != null) {
            dialog = createDialog(emailSelections ?: listOf(), email ?: "")
                .apply { onRestoreInstanceState(dialogState) }
        }
    }

    fun showDialog(emails: List<EmailViewModel>, inputEmail: String) {
        dialog?.dismiss()
        dialog = createDialog(emails, inputEmail)
        dialog?.show()
    }
}
