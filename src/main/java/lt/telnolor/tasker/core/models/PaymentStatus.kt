/*
 * Maps payment states to the integer codes used in JSON; Jackson writes value and reads codes back
 * through parse.
 */
package lt.telnolor.tasker.core.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import kotlin.jvm.JvmStatic

enum class PaymentStatus(@field:JsonValue val value: Int) {
    NONE(0),
    IS_PAYABLE(1),
    IS_FREE(2),
    CONFIRMED_PAYABLE(3),
    CONFIRMED_FREE(4);

    companion object {

        @JvmStatic
        @JsonCreator
        fun parse(i: Int): PaymentStatus {
            // Any code outside 1 to 4, including 0 and negatives, yields NONE, so an unknown code
            // such as 7 never throws.
            return when (i) {
                1 -> IS_PAYABLE
                2 -> IS_FREE
                3 -> CONFIRMED_PAYABLE
                4 -> CONFIRMED_FREE
                else -> NONE
            }
        }
    }
}
