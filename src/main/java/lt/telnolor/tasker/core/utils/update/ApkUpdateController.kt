/*
 * Contract for APK updates covering its state, a status stream, a per-version APK check and
 * starting or cancelling the download.
 */
package lt.telnolor.tasker.core.utils.update

import io.reactivex.Observable

interface ApkUpdateController {
    val state: UpdateState
    fun setState(state: UpdateState)

    fun observeStatus() : Observable<ApkData>

    fun hasApk(versionName: String): Boolean

    fun startDownload()

    fun cancelDownload()


}
