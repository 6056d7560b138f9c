/*
 * Attaches validators to a text field, caps its length from any LengthValidator, and shows the
 * first failing validator's message on the surrounding TextInputLayout. Validation runs when the
 * field loses focus. While the user types, it runs only after an error is already visible, so that
 * error clears as soon as the text becomes valid.
 */
package lt.telnolor.tasker.core.ui.commons.model

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings

import lt.telnolor.tasker.core.utils.AppUtils
import lt.telnolor.tasker.core.validators.LengthValidator
import lt.telnolor.tasker.core.validators.Validator

@Suppress("ConvertCallChainIntoSequence")
class TextFieldValidator(
    val viewToValidate: TextView,
    val showErrorOn: TextInputLayout,
    val validators: List<Validator>
) : View.OnFocusChangeListener,
    TextWatcher, ValidationController {

    init {
        for (validator in this.validators) {
            if (validator is LengthValidator) {
                // Enforce the validator's maximum length while typing
                viewToValidate.filters =
                    AppUtils.concatArraysInferred(
                        viewToValidate.filters,
                        arrayOf<InputFilter>(InputFilter.LengthFilter(validator.max))
                    )
            }
            viewToValidate.onFocusChangeListener = this
            viewToValidate.addTextChangedListener(this)
        }
    }

    /**
     * Validators run in list order and stop at the first one that rejects the current text; this
     * returns its resolved message, or null when all pass.
     */
    private fun findError(): String? {
        return this.validators
            .firstOrNull {

                !it.validate(viewToValidate.text!!.toString())

            }?.result?.resolveToMessage(viewToValidate.context)
    }

    override fun validate(): Boolean {
        val resourceId = findError()

        return if (resourceId == null) {
            showErrorOn.error = null
            true
        } else {
            showErrorOn.error = resourceId
            false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Re-validates only while a non-empty error is visible, so typing into a clean field shows
        // nothing until focus leaves.
        if (showErrorOn.error != null && !Strings.isNullOrEmpty(showErrorOn.error.toString())) {
            validate()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validate()
        }
    }
}
