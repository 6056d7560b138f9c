/*
 * Distinguishes individual from legal persons, pairing a nullable JSON code with a string resource
 * for display; being Parcelable and Serializable lets it travel in bundles.
 */
package lt.telnolor.tasker.core.models

import android.os.Parcelable
import androidx.annotation.StringRes
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import lt.telnolor.tasker.demo.R

@Parcelize
enum class PersonKind(
        private val code: Int?,
        @StringRes val labelRes: Int
) : Parcelable, Serializable {
    /**
     * NaN stands for an unknown kind: its code is null and its labelRes of 0 is not a valid
     * resource id.
     */
    NaN(null, 0), FIZICAL(1, R.string.lbl_individual), JURIDICAL(2, R.string.lbl_legal);

    companion object {
        @JvmStatic
        @JsonCreator
        fun parse(integer: Int?): PersonKind {
            return when (integer) {
                1 -> FIZICAL
                2 -> JURIDICAL
                else -> NaN
            }
        }
    }

    /**
     * Serialization writes code, so NaN is written as null; parse maps null, or any code other
     * than 1 or 2, back to NaN.
     */
    @get:JsonValue
    val value get() = code
}
