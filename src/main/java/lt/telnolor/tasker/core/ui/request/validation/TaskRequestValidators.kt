/*
 * Validates task-request title and description against the column validators that ProviderSchema
 * holds for TaskRequestEntity, returning the input unchanged so each method can serve as a mapping
 * step.
 */
package lt.telnolor.tasker.core.ui.request.validation

import lt.telnolor.tasker.core.database.ProviderSchema
import lt.telnolor.tasker.core.models.TaskRequestEntity
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.ui.task.validation.validateColumn

object TaskRequestValidators {
    /**
     * Looked up once when the object is first used, and shared by both methods.
     */
    private val taskValidators = ProviderSchema.getTableInfo(TaskRequestEntity::class.java).validators

    @Throws(InputValidationException::class)
    fun validateTitle(title: CharSequence): CharSequence {
        validateColumn(taskValidators, "title", title)
        return title
    }

    @Throws(InputValidationException::class)
    fun validateDescription(valueToValidate: CharSequence): CharSequence {
        validateColumn(taskValidators, "description", valueToValidate)
        return valueToValidate
    }
}
