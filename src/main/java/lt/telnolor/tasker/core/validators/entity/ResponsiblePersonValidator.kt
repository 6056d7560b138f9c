/*
 * Declares the checks for a responsible person's contact and name fields, each returning a
 * CharSequence on success or throwing InputValidationException when the text is rejected.
 */
package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.ui.task.InputValidationException

interface ResponsiblePersonValidator {
    @Throws(InputValidationException::class)
    fun validateEmail(value: CharSequence): CharSequence
    /**
     * First and last names are validated separately.
     */
    @Throws(InputValidationException::class)
    fun validateFirstName(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateLastName(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validatePhone(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validatePosition(value: CharSequence): CharSequence
}
