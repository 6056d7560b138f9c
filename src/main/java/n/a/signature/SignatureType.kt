package n.a.signature

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * code is nullable so a missing value maps to SIGNATURE_UNDEFINED instead of failing to parse.
 */
enum class SignatureType(val code: Int?) {

    SIGNATURE_UNDEFINED(null),

    /**
     * No signature required – 0
     */
    SIGNATURE_NOT_REQUIRED(0),

    /**
     * Digital signature, PNG file – 1
     */
    SIGNATURE_PNG(1),

    /**
     * Code signature – 2
     */
    SIGNATURE_CODE(2),

    /**
     * Photo signature – 3
     */
    SIGNATURE_PHOTO(3),

    /**
     * Signature by remote client – 4
     */
    SIGNATURE_REMOTE_CLIENT(4);

    companion object {

        /**
         * parse incoming json to enum constant
         */
        @JsonCreator
        @JsonValue
        @JvmStatic
        fun parseType(code: Int?) = when (code) {
            // Null and any unknown code, such as 7, both map to SIGNATURE_UNDEFINED, so parsing
            // never throws.
            null -> SIGNATURE_UNDEFINED
            0 -> SIGNATURE_NOT_REQUIRED
            1 -> SIGNATURE_PNG
            2 -> SIGNATURE_CODE
            3 -> SIGNATURE_PHOTO
            4 -> SIGNATURE_REMOTE_CLIENT
            else -> SIGNATURE_UNDEFINED
        }
    }
}
