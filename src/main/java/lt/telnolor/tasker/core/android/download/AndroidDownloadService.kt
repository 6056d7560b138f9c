/*
 * Contract for starting a summary download and cancelling pending downloads.
 */
package lt.telnolor.tasker.core.android.download

interface AndroidDownloadService {
    fun downloadSummary(guid: String, code: String)
    fun cancelPending()
}
