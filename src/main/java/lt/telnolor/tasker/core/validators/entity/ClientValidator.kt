/*
 * Declares the checks for a client's text fields; each one takes the entered text and either
 * returns a CharSequence or throws InputValidationException, so a caller can validate and assign
 * in one expression.
 */
package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.ui.task.InputValidationException

/**
 * Every method takes and returns CharSequence rather than String, so any text type can be passed
 * straight in.
 */
interface ClientValidator {
    @Throws(InputValidationException::class)
    fun validateAddress(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateCity(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateCompanyCode(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateCompanyVatCode(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateEmail(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateNote(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validatePhone(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateTitle(value: CharSequence): CharSequence
}
