/*
 * Checks object fields against the rules stored in the database schema for ObjectEntity. Those
 * rules are read once per instance, when the field is initialised. Each method passes them to
 * validateColumn with the matching column name and the text, and returns the same value when no
 * InputValidationException is thrown.
 */
package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.ObjectEntity
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.ui.task.validation.validateColumn

/**
 * Despite the name taskValidators, the field holds the rule set of the ObjectEntity table, so
 * every column name below refers to one of that table's columns.
 */
class ObjectValidatorImpl: ObjectValidator {
    /*
     * Validators
     */

    private val taskValidators = ProviderSchema.getTableInfo(
        ObjectEntity::class.java).validators

    @Throws(InputValidationException::class)
    override fun validateAddress(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "address", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateApartmentNumber(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "apartmentNumber", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateCity(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "city", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateLatitude(value: CharSequence): CharSequence {
        // Coordinates are checked as text with whatever rule the schema keeps for the latitude
        // column; the value is not converted to a number here.
        validateColumn(taskValidators, "latitude", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateLongitude(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "longitude", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateNote(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "note", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateSerialNumber(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "serialNumber", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateTitle(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "title", value)
        return value
    }
}
