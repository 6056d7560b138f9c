/*
 * Describes a custom field's title, required flag, type, guid and selection options; each mapper
 * access builds a new ObjectMapper.
 */
package lt.telnolor.tasker.core.models.customfields

import com.fasterxml.jackson.databind.ObjectMapper

interface CustomField {
    val fieldTitle: String
    val isFieldRequired: Boolean
    val fieldType: CustomFieldType
    val fieldGuid: String
    val fieldSelectionValues: Array<String>
    val mapper: ObjectMapper
        get() = ObjectMapper()
}
