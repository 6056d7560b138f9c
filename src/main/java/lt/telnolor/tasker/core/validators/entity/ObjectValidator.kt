/*
 * Declares the checks for an object's fields, each taking entered text and either returning a
 * CharSequence or throwing InputValidationException.
 */
package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.ui.task.InputValidationException

/**
 * Implemented by ObjectValidatorImpl.
 */
interface ObjectValidator {
    @Throws(InputValidationException::class)
    fun validateAddress(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateApartmentNumber(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateCity(value: CharSequence): CharSequence
    /**
     * Latitude and longitude are passed as text, not numbers, so any numeric parsing happens
     * outside this contract.
     */
    @Throws(InputValidationException::class)
    fun validateLatitude(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateLongitude(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateNote(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateSerialNumber(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateTitle(value: CharSequence): CharSequence
}
