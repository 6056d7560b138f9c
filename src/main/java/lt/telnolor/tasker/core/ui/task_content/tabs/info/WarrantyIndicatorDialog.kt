/*
 * Builds an AlertDialog for entering a task's warranty price, rejects empty, non-numeric or
 * too-low input, and passes accepted values to TaskContentPresenter.updateWarrantyPrice. show
 * replaces any open dialog with a fresh one, while saveState and restoreState carry the dialog's
 * own state plus its lower bound across recreation through a Bundle.
 */
package lt.telnolor.tasker.core.ui.task_content.tabs.info

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import lt.telnolor.tasker.client.ui.task_content.TaskContentPresenter
import lt.telnolor.tasker.core.ui.commons.showError
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import lt.telnolor.tasker.demo.R

class WarrantyIndicatorDialog(
    val activity: Activity,
    val taskGuid: String,
    val presenter: TaskContentPresenter
) {
    /**
     * The dialog kept for dismissal and saving; createDialog does not set it, but show and
     * restoreState do.
     */
    var dialog: AlertDialog? = null
    val dialogKey = "KEY_DIALOG"
    val warrantyIndicatorKey = "KEY_WARRANTY_INDICATOR"
    /**
     * Lower bound last passed to createDialog, kept so that saveState can write it out.
     */
    var warrantyIndicator: Double? = 0.0

    @SuppressLint("CheckResult")
    fun createDialog(warrantyIndicator: Double?): AlertDialog {
        val container = LayoutInflater.from(activity).inflate(
            R.layout.widget_warranty_indicator_input_field,
            null,
            false
        )

        val warrantyIndicatorLayout: TextInputLayout =
            container.findViewById(R.id.warrantyIndicatorInputLayout)
        val editText: EditText = warrantyIndicatorLayout.findViewById(R.id.warrantyIndicatorEditText)

        this.warrantyIndicator = warrantyIndicator

        val dialog = AlertDialog.Builder(activity, R.style.AppAlertDialog_Light)
            .setTitle(R.string.lbl_set_warranty_indicator)
            .setView(container)
            .setPositiveButton(R.string.btn_confirm, null)
            .setCancelable(true)
            .setNegativeButton(R.string.btn_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()

        // The positive button is wired up after showing so that failed validation keeps the dialog open
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val priceString = editText.text.toString().trim()
                // For example " 12.5 " trims to 12.5, while "" or "abc" puts an error under the
                // field and keeps the dialog open.
                val price = priceString.toDoubleOrNull()

                if (priceString.isEmpty() || price == null) {
                    warrantyIndicatorLayout.showError(ValidationResultSimple(R.string.err_can_not_be_empty))
                    return@setOnClickListener
                }

                // With a bound of 100.0, an input of 80 is rejected; a null bound skips this check
                // entirely.
                if (warrantyIndicator?.toString()?.toDouble() != null &&
                    price < warrantyIndicator.toString().toDouble()
                ) {
                    warrantyIndicatorLayout.showError(
                        ValidationResultSimple(
                            R.string.err_warranty_indicator_too_low
                        )
                    )
                    return@setOnClickListener
                }

                presenter.updateWarrantyPrice(taskGuid, price)
                // Closes the dialog held in the field, which show and restoreState point at the
                // one built here.
                this.dialog?.dismiss()
            }
        }

        return dialog
    }

    fun saveState(outState: Bundle) {
        // Nothing is saved while no dialog has been created; a null bound is written as the string
        // null.
        dialog?.let { dialog ->
            outState.putBundle(dialogKey, dialog.onSaveInstanceState())
            outState.putString(warrantyIndicatorKey, warrantyIndicator.toString())
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        val warrantyIndicator = savedInstanceState?.getString(warrantyIndicatorKey)
        savedInstanceState
            ?.getBundle(dialogKey)?.let {
                createDialog(if (warrantyIndicator == null) 0.0 else warrantyIndicator.toDoubleOrNull()).apply {
                    onRestoreInstanceState(it)
                    dialog = this
                }
            }
    }

    fun show(warrantyIndicator: Double?) {
        // Dismissing first keeps only one dialog open and tracked.
        dialog?.dismiss()
        dialog = createDialog(warrantyIndicator)
        dialog?.show()
    }
}
