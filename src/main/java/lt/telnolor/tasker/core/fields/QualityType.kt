/*
 * A quality rating that Jackson writes as its integer value and reads back through
 * parseQualityType. Each rating carries a string resource for its label.
 */
package lt.telnolor.tasker.core.fields

import androidx.annotation.StringRes
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import lt.telnolor.tasker.demo.R

enum class QualityType(
    @get:JsonValue val value: Int?,
    @StringRes val translationRes: Int
) {
    /**
     * A resource id of 0 is never valid, so UNKNOWN has no label.
     */
    UNKNOWN(value = null, translationRes = 0),
    GOOD(value = 3, translationRes = R.string.lbl_rating_good),
    MODERATE(value = 2, translationRes = R.string.lbl_rating_moderate),
    BAD(value = 1, translationRes = R.string.lbl_rating_bad),
    ;

    companion object QualityTypeParser {
        @JvmStatic
        @JsonCreator
        fun parseQualityType(integer: Int?) = when(integer) {
            null -> UNKNOWN
            -1   -> UNKNOWN
            1    -> BAD
            2    -> MODERATE
            3    -> GOOD
            else -> UNKNOWN
        }
    }
}
