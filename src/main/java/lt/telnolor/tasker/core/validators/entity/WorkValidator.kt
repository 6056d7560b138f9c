/*
 * Checks a work's title against the schema rules for WorkEntity; unlike the other entity
 * validators here, it implements no interface, so callers depend on this class directly.
 */
package lt.telnolor.tasker.core.validators.entity

import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.WorkEntity
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.ui.task.validation.validateColumn

class WorkValidator {
    /*
     * Validators
     */

    private val taskValidators = ProviderSchema.getTableInfo(
        WorkEntity::class.java).validators

    @Throws(InputValidationException::class)
    fun validateWorkTitle(value: CharSequence): CharSequence {
        validateColumn(taskValidators, "title", value)
        return value
    }
}
