/*
 * Pairs each custom field kind with an integer code and the layout used to show it. Several kinds
 * share a layout: NUMBER, EMAIL and PHONE reuse the text layout, and AUTOCOMPLETE reuses the
 * select layout.
 */
package lt.telnolor.tasker.core.models.customfields

import androidx.annotation.LayoutRes

import lt.telnolor.tasker.demo.R

public enum class CustomFieldType(public val value : Int, @LayoutRes public val layoutRes : Int) {

    TEXT(0, R.layout.custom_field_text),
    SELECT(1, R.layout.custom_field_select),
    DATE(2, R.layout.custom_field_date),
    NUMBER(3, R.layout.custom_field_text),
    CHECKBOX(4, R.layout.custom_field_checkbox),
    AUTOCOMPLETE(5, R.layout.custom_field_select),
    EMAIL(6, R.layout.custom_field_text),
    PHONE(7, R.layout.custom_field_text),
    HTML(8, R.layout.custom_field_html)
    ;

    public companion object {
        /**
         * Returns the type with the given value; unknown values fall back to [TEXT].
         */
        @JvmStatic
        public fun from(value : Int) : CustomFieldType = when (value) {
            // Codes must stay unique across constants because the first matching branch wins. For
            // example, from(5) returns AUTOCOMPLETE, while 9 or -1 reaches the else branch.
            TEXT.value          -> TEXT
            SELECT.value        -> SELECT
            DATE.value          -> DATE
            NUMBER.value        -> NUMBER
            CHECKBOX.value      -> CHECKBOX
            AUTOCOMPLETE.value  -> AUTOCOMPLETE
            EMAIL.value         -> EMAIL
            PHONE.value         -> PHONE
            HTML.value          -> HTML
            else                -> TEXT
        }
    }
}
