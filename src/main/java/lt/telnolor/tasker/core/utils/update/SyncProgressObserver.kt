/*
 * Forwards progress of the APK download job from sync status events to the controller's
 * onProgress. Events for other jobs are dropped. Errors are only logged, and the subscription
 * handle is stored for disposal.
 */
package lt.telnolor.tasker.core.utils.update

import app.sync.events.SyncServiceStatusInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger

class SyncProgressObserver(val logger: DelegatingLogger,
                           val controller: ApkUpdateControllerImpl) : Observer<SyncServiceStatusInfo> {

    private val tag by lazy { SyncProgressObserver::class.java.simpleName }

    var disposable: Disposable? = null

    override fun onNext(syncServiceStatusInfo: SyncServiceStatusInfo) {
        // only the APK download job is of interest here
        if ("download_apk_" != syncServiceStatusInfo.name) return

        // The event's count is the progress and its timestamp the maximum: count 40 and timestamp
        // 100 give onProgress(40, 100).
        val progress = syncServiceStatusInfo.count
        val max = syncServiceStatusInfo.timestamp
        controller.onProgress(progress, max)
    }


    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        logger.errorWithThrowable(tag, "error: ", e)
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

}
