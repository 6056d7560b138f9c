/*
 * Checks a value typed into a custom field against that field's stored definition and throws
 * InputValidationException when the value breaks the rules for its type. setFields loads the
 * definitions, and validateField looks each incoming field up by fieldGuid before it checks the
 * value. So setFields must run first: until then every pair passes unchecked. On success
 * validateField returns the pair it was given. On failure the exception carries a
 * ValidationResultCustomFields that holds a message (a string resource or a validator's message)
 * and the field object from the incoming pair.
 */
package lt.telnolor.tasker.core.ui.commons.customfields

import javax.inject.Inject
import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.models.customfields.CustomField
import lt.telnolor.tasker.core.models.customfields.CustomFieldType
import lt.telnolor.tasker.core.ui.task.InputValidationException
import lt.telnolor.tasker.core.validators.EmailValidator
import lt.telnolor.tasker.core.validators.RegexValidator
import lt.telnolor.tasker.core.validators.results.ValidationResultCustomFields
import lt.telnolor.tasker.demo.R

class CustomFieldValidator @Inject constructor() {
    /**
     * Definitions that validateField searches. setFields fills this list, and other code can also
     * change it because it is public.
     */
    val fields = arrayListOf<CustomField>()
    private val emailValidator = EmailValidator.simpleEmailValidator()
    private val phoneValidator = RegexValidator.phoneValidator()
    private val dateFormatter = DateTimeFormats.isoDateTimeFormatter()
    private val dateValueFormatter = DateTimeFormats.dateFormatter()

    fun setFields(fields: List<CustomField>) {
        // Clearing first makes each call replace the whole set of definitions, so definitions from
        // an earlier screen do not stay behind.
        this.fields.clear()
        this.fields += fields
    }

    @Throws(InputValidationException::class)
    fun validateField(pair: Pair<CustomField, String>) : Pair<CustomField, String> {
        val (field, value) = pair
        // If two definitions share a guid, the first one wins. A field with no definition is
        // returned as it is, with no checks at all.
        val cmdbField = fields.firstOrNull() { it.fieldGuid == field.fieldGuid } ?: return pair

        // Types that no branch below names fall to else and always pass.
        when (cmdbField.fieldType) {
            CustomFieldType.TEXT -> {
                if (cmdbField.isFieldRequired) {
                    // Trimming makes a value of only spaces count as empty, so "   " fails a
                    // required text field.
                    if (value.trim().isEmpty()) {
                        throw InputValidationException(
                                ValidationResultCustomFields(
                                        R.string.err_field_must_be_filled,
                                        field
                                )
                        )
                    }
                }
            }
            CustomFieldType.NUMBER -> {
                if (value.trim().isNotEmpty()) {
                    try {
                        value.toDouble()
                    } catch (e: Exception) {
                        throw InputValidationException(
                                ValidationResultCustomFields(
                                        R.string.lbl_not_a_number,
                                        field
                                )
                        )
                    }
                } else if (cmdbField.isFieldRequired) {
                    throw InputValidationException(
                            ValidationResultCustomFields(
                                    R.string.err_field_must_be_filled,
                                    field
                            )
                    )
                }
            }
            CustomFieldType.CHECKBOX -> {
                // Only the exact strings "0" and "1" pass, and this holds whether or not the field
                // is required. Empty, "true" or " 1" all fail with the must-be-filled message.
                if (value == "0" || value == "1") {
                    // nothing to validate
                } else {
                    throw InputValidationException(
                            ValidationResultCustomFields(
                                    R.string.err_field_must_be_filled,
                                    field
                            )
                    )
                }
            }
            CustomFieldType.DATE -> {
                // An empty optional date passes; a non-empty one passes only if it parses as a
                // date: a plain date as the date picker writes it, or a longer value with a time
                // part, read as CustomFieldValue.valueAsDate reads stored values.
                if (value.trim().isNotEmpty()) {
                    try {
                        // The length picks the parser: up to 10 characters goes to the plain date
                        // formatter. A longer value has any "+0000" replaced with "Z" and is then
                        // read by the ISO date-time formatter.
                        if (value.length > 10) dateFormatter.parse(value.replace("+0000", "Z"))
                        else dateValueFormatter.parse(value)
                    } catch (e: Exception) {
                        // Any parse failure shows the must-be-filled message, not a separate
                        // bad-format message.
                        throw InputValidationException(
                                ValidationResultCustomFields(
                                        R.string.err_field_must_be_filled,
                                        field
                                )
                        )
                    }
                } else if (cmdbField.isFieldRequired) {
                    throw InputValidationException(
                            ValidationResultCustomFields(
                                    R.string.err_field_must_be_filled,
                                    field
                            )
                    )
                }
            }
            CustomFieldType.EMAIL -> {
                if (cmdbField.isFieldRequired) {
                    if (value.trim().isEmpty()) {
                        throw InputValidationException(
                                ValidationResultCustomFields(
                                        R.string.err_field_must_be_filled,
                                        field
                                )
                        )
                    }
                }

                // The validator also runs on empty values of optional fields, so EmailValidator
                // decides whether an empty optional email passes. The error text comes from the
                // validator itself.
                if (!emailValidator.validate(value)) {
                    throw InputValidationException(
                            ValidationResultCustomFields(
                                    emailValidator.message,
                                    field
                            )
                    )
                }
            }
            CustomFieldType.PHONE -> {
                if (cmdbField.isFieldRequired) {
                    if (value.trim().isEmpty()) {
                        throw InputValidationException(
                                ValidationResultCustomFields(
                                        R.string.err_field_must_be_filled,
                                        field
                                )
                        )
                    }
                }

                // As with email, the phone validator checks every value, including empty optional
                // ones, and supplies its own error message.
                if (!phoneValidator.validate(value)) {
                    throw InputValidationException(
                            ValidationResultCustomFields(
                                    phoneValidator.message,
                                    field
                            )
                    )
                }
            }
            CustomFieldType.AUTOCOMPLETE, CustomFieldType.SELECT -> {
                // The match is exact and case-sensitive against the field's stored options.
                val first = cmdbField.fieldSelectionValues.firstOrNull { it == value }

                // A value outside the options is rejected only when the field has options and is
                // required. An optional field, or a required field with no options, accepts any
                // value.
                if (cmdbField.fieldSelectionValues.isNotEmpty()) {
                    if (cmdbField.isFieldRequired) {
                        if (first == null) {
                            throw InputValidationException(
                                    ValidationResultCustomFields(
                                            R.string.err_field_must_be_filled,
                                            field
                                    )
                            )
                        }
                    }
                }
            }
            else -> {}
        }

       // Returning the original pair unchanged lets a caller pass the result straight on.
       return pair
    }
}
