/*
 * Runs a column's validators in list order and turns the first failure into an
 * InputValidationException.
 */
package lt.telnolor.tasker.core.ui.task.validation

import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.validators.Validator
import lt.telnolor.tasker.core.validators.results.ValidationResult

/**
 * find stops at the first validator whose validate returns false and yields its result. Null means
 * every validator accepted the value, which is also the case for an empty list.
 */
fun firstFailedResult(
        validators: List<Validator>,
        value: String): ValidationResult? = validators.find { !it.validate(value) }?.result

@Throws(InputValidationException::class)
fun validateColumn(
        validators: Map<String, List<Validator>>,
        column: String,
        value: CharSequence) {
    // A column with no entry in the map gets no validators, so any value passes.
    val list = validators[column] ?: emptyList()
    val result = firstFailedResult(list, value.toString())
    if (result != null) {
        throw InputValidationException(result)
    }
}
