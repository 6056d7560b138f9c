package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.ui.task.InputValidationException
import org.threeten.bp.LocalDate

/**
 * Contract for equipment fields. Date fields use LocalDate from org.threeten.bp rather than text, so
 * they are checked after parsing.
 */
interface EquipmentValidator {
    @Throws(InputValidationException::class)
    fun validateTitle(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateInstallDate(value: LocalDate): LocalDate
    @Throws(InputValidationException::class)
    fun validateNextMaintenanceDate(value: LocalDate): LocalDate
    @Throws(InputValidationException::class)
    fun validateSerialNumber(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateWarrantyExpirationDate(value: LocalDate): LocalDate
}
