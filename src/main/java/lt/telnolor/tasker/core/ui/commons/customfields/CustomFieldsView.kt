/*
 * Describes the screen that shows custom field values. valueChanges emits pairs of the shape that
 * CustomFieldValidator.validateField takes, and showValidationError takes the result its exception
 * carries.
 */
package lt.telnolor.tasker.core.ui.commons.customfields

import io.reactivex.Observable
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields

interface CustomFieldsView {
    /**
     * Values are keyed by strings in a HashMap.
     */
    fun showFieldValues(customFieldValues: HashMap<String, String>)
    fun valueChanges(): Observable<Pair<CustomField, String>>
    fun saveFieldValues(customFields: HashMap<String, String>)
    fun showFieldValue(value: Pair<CustomField, String>)
    fun showValidationError(result: ValidationResultCustomFields)
}
