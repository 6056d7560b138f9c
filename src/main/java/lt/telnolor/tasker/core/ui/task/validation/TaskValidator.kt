/*
 * Checks task title and description text against the validators registered for the task table's
 * columns. It throws InputValidationException on the first rule that fails and otherwise returns
 * the input unchanged, so calls can be chained.
 */
package lt.telnolor.tasker.core.ui.task.validation

import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.TaskEntity
import lt.telnolor.tasker.core.ui.task.InputValidationException

object TaskValidator {
    /**
     * Read once, when the object is first used, and shared by both methods.
     */
    private val taskValidators = ProviderSchema.getTableInfo(TaskEntity::class.java).validators

    @Throws(InputValidationException::class)
    fun validateDescription(valueToValidate: CharSequence): CharSequence {
        validateColumn(taskValidators, "description", valueToValidate)
        return valueToValidate
    }

    @Throws(InputValidationException::class)
    fun validateTitle(title: CharSequence): CharSequence {
        validateColumn(taskValidators, "title", title)
        return title
    }
}
