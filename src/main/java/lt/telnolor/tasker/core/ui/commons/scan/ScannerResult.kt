/*
 * Carries a scanned code and extra string pairs back as a Parcelable Intent extra. putInto and
 * fromIntent each use the same literal key, so both literals must change together.
 */
package lt.telnolor.tasker.core.ui.commons.scan

import android.content.Intent
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScannerResult(val code : String?, val additionalData: HashMap<String, String> = HashMap()) : Parcelable {

    companion object Factory {

        fun fromIntent(intent: Intent?): ScannerResult? {
            return intent?.getParcelableExtra("SCAN_DATA")
        }

        fun putInto(data: Intent, scannerResult: ScannerResult): Intent {
            data.putExtra("SCAN_DATA", scannerResult)
            return data
        }

    }

}
