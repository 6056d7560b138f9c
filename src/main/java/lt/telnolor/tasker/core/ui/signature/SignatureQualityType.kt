package lt.telnolor.tasker.core.ui.signature

/**
 * Signature quality options.
 */
enum class SignatureQualityType {

    /**
     * Requires and employee signature.
     */
    USER_SIGNATURE,

    /**
     * Client signature is not required.
     */
    CLIENT_SIGNATURE_NOT_REQUIRED,

    /**
     * Requires client signature; a quality must be selected when task rating is enabled.
     */
    CLIENT_SIGNATURE_REQUIRED
}
