/*
 * Checks responsible-person fields against the rules the database schema keeps for
 * ResponsiblePersonEntity, read once when the instance is created. Each method forwards its column
 * name and text to validateColumn and returns the same value unless an InputValidationException is
 * thrown.
 */
package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.ui.task.validation.validateColumn

/**
 * The field is called taskValidators, but it holds the ResponsiblePersonEntity rules, not those of
 * a task table.
 */
class ResponsiblePersonValidatorImpl: ResponsiblePersonValidator {
    /*
     * Validators
     */

    private val taskValidators = ProviderSchema.getTableInfo(
        ResponsiblePersonEntity::class.java).validators

    @Throws(InputValidationException::class)
    override fun validateEmail(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "email", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateFirstName(value: CharSequence): CharSequence {
        // The key firstName is used exactly as written, so the schema's column name has to match
        // this literal.
        validateColumn(taskValidators, "firstName", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateLastName(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "lastName", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validatePhone(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "phone", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validatePosition(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "position", value)
        return value
    }
}
