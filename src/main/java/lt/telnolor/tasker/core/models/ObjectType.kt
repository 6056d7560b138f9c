/*
 * Maps the two object kinds to and from their JSON string; Jackson writes value on output and
 * calls from on input.
 */
package lt.telnolor.tasker.core.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import kotlin.jvm.JvmStatic

enum class ObjectType(@field:JsonValue val value: String) {
    WAREHOUSE("warehouse"),
    OBJECT("object");

    companion object {

        @JvmStatic
        @JsonCreator
        fun from(s: String?): ObjectType {
            // Null and any unrecognised string fall back to OBJECT, so parsing never fails;
            // matching is case-sensitive, so "Warehouse" yields OBJECT.
            return when (s) {
                "warehouse" -> WAREHOUSE
                "object" -> OBJECT
                else -> OBJECT
            }
        }
    }
}
