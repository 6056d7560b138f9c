/*
 * Checks equipment fields in code instead of through the database schema, and only the title is
 * actually tested; the three dates and the serial number are returned exactly as given.
 */
package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple
import lt.telnolor.tasker.demo.R
import org.threeten.bp.LocalDate

class EquipmentValidatorImpl: EquipmentValidator {
    @Throws(InputValidationException::class)
    override fun validateTitle(value: CharSequence): CharSequence {
        // isBlank treats empty and whitespace-only text alike, so an empty title and a title of
        // three spaces are both rejected as an unfilled field.
        if (value.isBlank())
            throw InputValidationException(
                ValidationResultSimple(R.string.err_field_must_be_filled, null))

        return value
    }

    override fun validateInstallDate(value: LocalDate): LocalDate {
        return value
    }

    override fun validateNextMaintenanceDate(value: LocalDate): LocalDate {
        return value
    }

    override fun validateSerialNumber(value: CharSequence): CharSequence {
        return value
    }

    override fun validateWarrantyExpirationDate(value: LocalDate): LocalDate {
        return value
    }
}
