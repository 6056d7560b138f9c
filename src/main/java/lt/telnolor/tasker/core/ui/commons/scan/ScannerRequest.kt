/*
 * Describes a scan request passed as a Parcelable Intent extra. putInto stores it under
 * ScannerKeys.scannerRequestExtra, and fromIntent reads it from the same key. fromIntent returns
 * null for a null intent or a missing extra.
 */
package lt.telnolor.tasker.core.ui.commons.scan

import android.content.Intent
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScannerRequest(val scannerType: ScannerType, val taskGuid: String? = null, val additionalInfo: HashMap<String, String> = HashMap()) : Parcelable {

    companion object Factory {

        fun fromIntent(intent: Intent?): ScannerRequest? {
            return intent?.getParcelableExtra(ScannerKeys.scannerRequestExtra)
        }

        fun putInto(intent: Intent, scannerRequest: ScannerRequest): Intent {
            intent.putExtra(ScannerKeys.scannerRequestExtra, scannerRequest)
            return intent
        }

    }

}
