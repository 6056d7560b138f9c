package lt.telnolor.tasker.core.ui.signature

import lt.telnolor.tasker.core.fields.QualityType
import lt.telnolor.tasker.core.storage.files.StoredFile

/**
 * Immutable data class what contains result from the signature screen.
 */
data class SignatureResult(
    /**
     * Reference to the signature file.
     */
    val signatureFile: StoredFile?,

    /**
     * Selected quality rating.
     */
    val qualityType: QualityType) {
}
