/*
 * Checks client fields against rules held in the database schema rather than rules written here.
 * The rule set for ClientEntity is fetched once, when an instance is built. Each method hands it
 * to validateColumn with a fixed column name and the text, and if that call returns without
 * throwing, the method returns the same value it received.
 */
package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.ClientEntity
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.ui.task.validation.validateColumn

class ClientValidatorImpl: ClientValidator {
    /*
     * Validators
     */

    private val validators = ProviderSchema.getTableInfo(ClientEntity::class.java).validators

    @Throws(InputValidationException::class)
    override fun validateAddress(value: CharSequence): CharSequence {
        // The column name is a plain string, so renaming the column in the schema without updating
        // this literal is not caught at compile time.
        validateColumn(validators, "address", value)
        // The very object passed in is returned, not a trimmed copy, so surrounding whitespace
        // survives validation.
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateCity(value: CharSequence): CharSequence {
        validateColumn(validators, "city", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateCompanyCode(value: CharSequence): CharSequence {
        validateColumn(validators, "companyCode", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateCompanyVatCode(value: CharSequence): CharSequence {
        validateColumn(validators, "companyVatCode", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateEmail(value: CharSequence): CharSequence {
        validateColumn(validators, "email", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validateNote(value: CharSequence): CharSequence {
        validateColumn(validators, "note", value)
        return value
    }

    @Throws(InputValidationException::class)
    override fun validatePhone(value: CharSequence): CharSequence {
        validateColumn(validators, "phone", value)
        return value
    }
    @Throws(InputValidationException::class)
    override fun validateTitle(value: CharSequence): CharSequence {
        validateColumn(validators, "title", value)
        return value
    }
}
