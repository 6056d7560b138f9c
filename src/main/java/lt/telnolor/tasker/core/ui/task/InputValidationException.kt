/*
 * Exception that carries a ValidationResult for failed input checks.
 */
package lt.telnolor.tasker.core.ui.task

import lt.telnolor.tasker.core.validators.results.ValidationResult

class InputValidationException(val validationResult: ValidationResult): Exception()
