/*
 * Describes a custom field's value as its field id, raw text and a WhereClause, and offers
 * valueAsDate to read that text as a LocalDate. Implementers supply the three properties.
 * formatter has a default, and valueAsDate uses it only for values that carry a time part.
 */
package lt.telnolor.tasker.core.models.customfields

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

import lt.telnolor.tasker.core.dateformat.DateTimeFormats
import lt.telnolor.tasker.core.utils.WhereClause

public interface CustomFieldValue {
    public val fieldGuid : String?
    public val fieldValue : String?
    public val fieldSelection : WhereClause

    /**
     * Defined as a getter, so each read calls DateTimeFormats.isoDateTimeFormatter() again. An
     * implementer can override it to change how date-time values are parsed.
     */
    public val formatter: DateTimeFormatter get() = DateTimeFormats.isoDateTimeFormatter()

    /**
     * Values longer than a plain date are parsed as a date-time with [formatter];
     * unparsable or missing values give null.
     */
    public fun valueAsDate() : LocalDate? {
        // Only DateTimeParseException is caught. For date-time values, toLocalDate keeps the date
        // in the value's own offset and does not convert it to another zone.
        return try {
            val value = fieldValue
            // Ten characters is the length of a bare ISO date such as "2024-01-31"; anything
            // longer is taken to carry a time part.
            if (value != null && value.length > 10) {
                // A "+0000" offset is rewritten to "Z" before parsing with the shared formatter.
                OffsetDateTime.parse(value.replace("+0000", "Z"), formatter).toLocalDate()
            } else {
                // A null value becomes an empty string, which fails to parse and so returns null
                // through the catch below.
                LocalDate.parse(fieldValue ?: "")
            }
        } catch (ie: DateTimeParseException) {
            null
        }
    }
}
