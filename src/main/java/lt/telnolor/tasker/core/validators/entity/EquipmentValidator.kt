package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.ui.task.InputValidationException
import org.threeten.bp.f_2

/**
 * Contract for equipment fields. Date fields use f_2 from org.threeten.bp rather than text, so
 * they are checked after parsing.
 */
interface EquipmentValidator {
    @Throws(InputValidationException::class)
    fun validateTitle(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateInstallDate(value: f_2): f_2
    @Throws(InputValidationException::class)
    fun validateNextMaintenanceDate(value: f_2): f_2
    @Throws(InputValidationException::class)
    fun validateSerialNumber(value: CharSequence): CharSequence
    @Throws(InputValidationException::class)
    fun validateWarrantyExpirationDate(value: f_2): f_2
}
